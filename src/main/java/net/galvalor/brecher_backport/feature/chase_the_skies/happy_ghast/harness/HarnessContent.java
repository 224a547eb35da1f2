/*
 * Declares the registry handles for harness content: one ColorEntry per color in a sixteen-element
 * list, five sound handles and a ride statistic handle. Each handle is built from an upper-case
 * name and holds no value until it is set elsewhere; values are read later through get().
 * SOUND_PATHS and SOUNDS share index order, which lets sound find a holder by the position of its
 * path.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class HarnessContent {
    public static final String FEATURE = "harness";

    private HarnessContent() {}

    public record ColorEntry(class_1767 color, String path, ModContent.Holder<class_1792> item) {}

    public static final List<ColorEntry> COLORS = List.of(
            color(class_1767.field_7952),
            color(class_1767.field_7946),
            color(class_1767.field_7958),
            color(class_1767.field_7951),
            color(class_1767.field_7947),
            color(class_1767.field_7961),
            color(class_1767.field_7954),
            color(class_1767.field_7944),
            color(class_1767.field_7967),
            color(class_1767.field_7955),
            color(class_1767.field_7945),
            color(class_1767.field_7966),
            color(class_1767.field_7957),
            color(class_1767.field_7942),
            color(class_1767.field_7964),
            color(class_1767.field_7963));
    public static final List<String> SOUND_PATHS = List.of(
            "entity.happy_ghast.equip",
            "entity.happy_ghast.unequip",
            "entity.happy_ghast.harness_goggles_up",
            "entity.happy_ghast.harness_goggles_down",
            "entity.happy_ghast.riding");
    /**
     * Each path becomes a holder name by upper-casing it and turning dots into underscores, so
     * entity.happy_ghast.riding becomes ENTITY_HAPPY_GHAST_RIDING; toList keeps stream order, so
     * indexes match SOUND_PATHS.
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .<ModContent.Holder<class_3414>>map(path -> held(path.toUpperCase(Locale.ROOT).replace('.', '_')))
            .toList();
    public static final ModContent.Holder<class_2960> RIDE_STAT = held("HAPPY_GHAST_ONE_CM");

    public static class_3414 sound(String path) {
        // A linear search over five paths; an unknown path throws instead of returning null, and
        // the holder's get() runs on every lookup.
        int index = SOUND_PATHS.indexOf(path);
        if (index < 0)
            throw new IllegalArgumentException("Unknown Harness sound " + path);
        return SOUNDS.get(index).get();
    }

    public static ColorEntry color(class_1767 color) {
        // The path is the string from method_7792 followed by _harness, and the holder name is
        // that same path upper-cased.
        String path = color.method_7792() + "_harness";
        return new ColorEntry(color, path, held(path.toUpperCase(Locale.ROOT)));
    }

    private static <T> ModContent.Holder<T> held(String name) {
        return new ModContent.Holder<>(name);
    }
}
