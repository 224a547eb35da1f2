/*
 * Pairs each dye colour with a registry holder and an item path made of the colour's method_7792
 * name plus "_bundle". Lookups index COLORS by the colour's method_7789 value, so the list order
 * must match that value. CREATIVE_COLORS is a separate ordering of the same 16 colours, used only
 * for creative-tab placement in BundleRegistrar.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.galvalor.brecher_backport.registry.ModContent;

/** Dye-specific bundle item declarations, indexed by dye id. */
public final class BundleContent {
    /**
     * This key is shared by the registrar, the gate contract, the game tests and the enabled()
     * check.
     */
    public static final String FEATURE = "bundle";
    public record ColorEntry(class_1767 color, String path, ModContent.Holder<class_1792> item) {}

    /**
     * A colour's position in this list is its lookup key in item() and in BundleRegistrar. Each
     * entry must therefore sit at the index its colour's method_7789 returns, or a colour would
     * resolve to another colour's holder.
     */
    public static final List<ColorEntry> COLORS = List.of(
            color(class_1767.field_7952, ModContent.WHITE_BUNDLE), color(class_1767.field_7946, ModContent.ORANGE_BUNDLE),
            color(class_1767.field_7958, ModContent.MAGENTA_BUNDLE), color(class_1767.field_7951, ModContent.LIGHT_BLUE_BUNDLE),
            color(class_1767.field_7947, ModContent.YELLOW_BUNDLE), color(class_1767.field_7961, ModContent.LIME_BUNDLE),
            color(class_1767.field_7954, ModContent.PINK_BUNDLE), color(class_1767.field_7944, ModContent.GRAY_BUNDLE),
            color(class_1767.field_7967, ModContent.LIGHT_GRAY_BUNDLE), color(class_1767.field_7955, ModContent.CYAN_BUNDLE),
            color(class_1767.field_7945, ModContent.PURPLE_BUNDLE), color(class_1767.field_7966, ModContent.BLUE_BUNDLE),
            color(class_1767.field_7957, ModContent.BROWN_BUNDLE), color(class_1767.field_7942, ModContent.GREEN_BUNDLE),
            color(class_1767.field_7964, ModContent.RED_BUNDLE), color(class_1767.field_7963, ModContent.BLACK_BUNDLE));

    /**
     * Sets the creative-tab display order and lists the same 16 colours as COLORS in a different
     * sequence.
     */
    public static final List<class_1767> CREATIVE_COLORS = List.of(class_1767.field_7952, class_1767.field_7967,
            class_1767.field_7944, class_1767.field_7963, class_1767.field_7957, class_1767.field_7964,
            class_1767.field_7946, class_1767.field_7947, class_1767.field_7961, class_1767.field_7942,
            class_1767.field_7955, class_1767.field_7951, class_1767.field_7966, class_1767.field_7945,
            class_1767.field_7958, class_1767.field_7954);

    private BundleContent() {}

    /**
     * Indexes COLORS directly, so List.get throws IndexOutOfBoundsException for a method_7789
     * value outside 0 to 15.
     */
    public static ModContent.Holder<class_1792> item(class_1767 color) {
        return COLORS.get(color.method_7789()).item();
    }

    private static ColorEntry color(class_1767 color, ModContent.Holder<class_1792> holder) {
        // For example, a colour whose method_7792 returns "red" gets the path "red_bundle".
        return new ColorEntry(color, color.method_7792() + "_bundle", holder);
    }
}
