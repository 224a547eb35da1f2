/*
 * Keeps the cushion colours in one list, where each entry ties a dye colour to its item path, item
 * holder and wool block. The registrar walks this list to register items, tags, names and tab
 * order. The item and wool lookups index the list by the dye colour's numeric id, so an entry's
 * position must equal its colour's id.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

/** Sixteen-colour Cushion content; each colour entry pairs its item with its wool. */
public final class CushionContent {
  public static final String FEATURE = "cushion";

  /**
   * path is derived by color(); for example, the dye name light_blue yields light_blue_cushion.
   */
  public record ColorEntry(class_1767 color, String path,
      ModContent.Holder<class_1792> item, class_2248 wool) {}

  /**
   * Order matters: item and wool use each dye's id as the list index, so entry n must be the
   * colour whose id is n.
   */
  public static final List<ColorEntry> COLORS = List.of(
      color(class_1767.field_7952, ModContent.WHITE_CUSHION_ITEM, class_2246.field_10446),
      color(class_1767.field_7946, ModContent.ORANGE_CUSHION_ITEM, class_2246.field_10095),
      color(class_1767.field_7958, ModContent.MAGENTA_CUSHION_ITEM, class_2246.field_10215),
      color(class_1767.field_7951, ModContent.LIGHT_BLUE_CUSHION_ITEM, class_2246.field_10294),
      color(class_1767.field_7947, ModContent.YELLOW_CUSHION_ITEM, class_2246.field_10490),
      color(class_1767.field_7961, ModContent.LIME_CUSHION_ITEM, class_2246.field_10028),
      color(class_1767.field_7954, ModContent.PINK_CUSHION_ITEM, class_2246.field_10459),
      color(class_1767.field_7944, ModContent.GRAY_CUSHION_ITEM, class_2246.field_10423),
      color(class_1767.field_7967, ModContent.LIGHT_GRAY_CUSHION_ITEM, class_2246.field_10222),
      color(class_1767.field_7955, ModContent.CYAN_CUSHION_ITEM, class_2246.field_10619),
      color(class_1767.field_7945, ModContent.PURPLE_CUSHION_ITEM, class_2246.field_10259),
      color(class_1767.field_7966, ModContent.BLUE_CUSHION_ITEM, class_2246.field_10514),
      color(class_1767.field_7957, ModContent.BROWN_CUSHION_ITEM, class_2246.field_10113),
      color(class_1767.field_7942, ModContent.GREEN_CUSHION_ITEM, class_2246.field_10170),
      color(class_1767.field_7964, ModContent.RED_CUSHION_ITEM, class_2246.field_10314),
      color(class_1767.field_7963, ModContent.BLACK_CUSHION_ITEM, class_2246.field_10146));

  /**
   * Every colour shares this one entity type holder.
   */
  public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE =
      ModContent.CUSHION_ENTITY_TYPE;

  private CushionContent() {}
  /**
   * Looks up by dye id: a dye with id 3 returns COLORS.get(3).item(). This holds only while the
   * list order follows the ids.
   */
  public static ModContent.Holder<class_1792> item(class_1767 color) {
    return COLORS.get(color.method_7789()).item();
  }
  public static class_2248 wool(class_1767 color) { return COLORS.get(color.method_7789()).wool(); }

  private static ColorEntry color(class_1767 color, ModContent.Holder<class_1792> item, class_2248 wool) {
    return new ColorEntry(color, color.method_7792() + "_cushion", item, wool);
  }
}
