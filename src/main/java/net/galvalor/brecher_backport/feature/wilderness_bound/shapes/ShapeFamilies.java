/*
 * Builds the fixed list ALL of 64 stair and slab specs, one per color for each of wool stairs,
 * wool slabs, concrete stairs and concrete slabs. Colors, base blocks, registered blocks and
 * registered items live in separate parallel lists that addFamily joins by index, so position is
 * the only link between a color and its blocks. Each spec carries a path built from color,
 * material and shape, the owning sub-feature name and whether it is a stair. ALL is filled once
 * during class initialization and cannot be modified afterward.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

/** The 64 wool and concrete stair and slab shapes, one of each per color. */
public final class ShapeFamilies {
    /**
     * This order sets the order of every other list in the class: entry i of each base, block and
     * item list must belong to COLORS entry i, and COLORS.size() is the loop bound in addFamily.
     */
    public static final List<String> COLORS = List.of(
            "white", "orange", "magenta", "light_blue",
            "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black");

    /**
     * Bases are suppliers, so the base block fields are read only when someone calls get() on a
     * spec's base, not while this class initializes.
     */
    private static final List<Supplier<class_2248>> WOOL_BASES = List.of(
            () -> class_2246.field_10446, () -> class_2246.field_10095, () -> class_2246.field_10215, () -> class_2246.field_10294,
            () -> class_2246.field_10490, () -> class_2246.field_10028, () -> class_2246.field_10459, () -> class_2246.field_10423,
            () -> class_2246.field_10222, () -> class_2246.field_10619, () -> class_2246.field_10259, () -> class_2246.field_10514,
            () -> class_2246.field_10113, () -> class_2246.field_10170, () -> class_2246.field_10314, () -> class_2246.field_10146);

    /**
     * Each base list is used by two families, the stairs and the slabs of its material, so the
     * same supplier object ends up in two specs.
     */
    private static final List<Supplier<class_2248>> CONCRETE_BASES = List.of(
            () -> class_2246.field_10107, () -> class_2246.field_10210, () -> class_2246.field_10585, () -> class_2246.field_10242,
            () -> class_2246.field_10542, () -> class_2246.field_10421, () -> class_2246.field_10434, () -> class_2246.field_10038,
            () -> class_2246.field_10172, () -> class_2246.field_10308, () -> class_2246.field_10206, () -> class_2246.field_10011,
            () -> class_2246.field_10439, () -> class_2246.field_10367, () -> class_2246.field_10058, () -> class_2246.field_10458);

    /**
     * A block list out of color order would give a spec a block whose name does not match its
     * path, and nothing here checks for that.
     */
    private static final List<ModContent.Holder<class_2248>> WOOL_STAIRS = List.of(
            ModContent.WHITE_WOOL_STAIRS, ModContent.ORANGE_WOOL_STAIRS, ModContent.MAGENTA_WOOL_STAIRS, ModContent.LIGHT_BLUE_WOOL_STAIRS,
            ModContent.YELLOW_WOOL_STAIRS, ModContent.LIME_WOOL_STAIRS, ModContent.PINK_WOOL_STAIRS, ModContent.GRAY_WOOL_STAIRS,
            ModContent.LIGHT_GRAY_WOOL_STAIRS, ModContent.CYAN_WOOL_STAIRS, ModContent.PURPLE_WOOL_STAIRS, ModContent.BLUE_WOOL_STAIRS,
            ModContent.BROWN_WOOL_STAIRS, ModContent.GREEN_WOOL_STAIRS, ModContent.RED_WOOL_STAIRS, ModContent.BLACK_WOOL_STAIRS);

    private static final List<ModContent.Holder<class_2248>> WOOL_SLABS = List.of(
            ModContent.WHITE_WOOL_SLAB, ModContent.ORANGE_WOOL_SLAB, ModContent.MAGENTA_WOOL_SLAB, ModContent.LIGHT_BLUE_WOOL_SLAB,
            ModContent.YELLOW_WOOL_SLAB, ModContent.LIME_WOOL_SLAB, ModContent.PINK_WOOL_SLAB, ModContent.GRAY_WOOL_SLAB,
            ModContent.LIGHT_GRAY_WOOL_SLAB, ModContent.CYAN_WOOL_SLAB, ModContent.PURPLE_WOOL_SLAB, ModContent.BLUE_WOOL_SLAB,
            ModContent.BROWN_WOOL_SLAB, ModContent.GREEN_WOOL_SLAB, ModContent.RED_WOOL_SLAB, ModContent.BLACK_WOOL_SLAB);

    private static final List<ModContent.Holder<class_2248>> CONCRETE_STAIRS = List.of(
            ModContent.WHITE_CONCRETE_STAIRS, ModContent.ORANGE_CONCRETE_STAIRS, ModContent.MAGENTA_CONCRETE_STAIRS, ModContent.LIGHT_BLUE_CONCRETE_STAIRS,
            ModContent.YELLOW_CONCRETE_STAIRS, ModContent.LIME_CONCRETE_STAIRS, ModContent.PINK_CONCRETE_STAIRS, ModContent.GRAY_CONCRETE_STAIRS,
            ModContent.LIGHT_GRAY_CONCRETE_STAIRS, ModContent.CYAN_CONCRETE_STAIRS, ModContent.PURPLE_CONCRETE_STAIRS, ModContent.BLUE_CONCRETE_STAIRS,
            ModContent.BROWN_CONCRETE_STAIRS, ModContent.GREEN_CONCRETE_STAIRS, ModContent.RED_CONCRETE_STAIRS, ModContent.BLACK_CONCRETE_STAIRS);

    private static final List<ModContent.Holder<class_2248>> CONCRETE_SLABS = List.of(
            ModContent.WHITE_CONCRETE_SLAB, ModContent.ORANGE_CONCRETE_SLAB, ModContent.MAGENTA_CONCRETE_SLAB, ModContent.LIGHT_BLUE_CONCRETE_SLAB,
            ModContent.YELLOW_CONCRETE_SLAB, ModContent.LIME_CONCRETE_SLAB, ModContent.PINK_CONCRETE_SLAB, ModContent.GRAY_CONCRETE_SLAB,
            ModContent.LIGHT_GRAY_CONCRETE_SLAB, ModContent.CYAN_CONCRETE_SLAB, ModContent.PURPLE_CONCRETE_SLAB, ModContent.BLUE_CONCRETE_SLAB,
            ModContent.BROWN_CONCRETE_SLAB, ModContent.GREEN_CONCRETE_SLAB, ModContent.RED_CONCRETE_SLAB, ModContent.BLACK_CONCRETE_SLAB);

    /**
     * Item holders line up with the block lists by the same index; addFamily puts block i and item
     * i into one spec.
     */
    private static final List<ModContent.Holder<class_1792>> WOOL_STAIR_ITEMS = List.of(
            ModContent.WHITE_WOOL_STAIRS_ITEM, ModContent.ORANGE_WOOL_STAIRS_ITEM, ModContent.MAGENTA_WOOL_STAIRS_ITEM, ModContent.LIGHT_BLUE_WOOL_STAIRS_ITEM,
            ModContent.YELLOW_WOOL_STAIRS_ITEM, ModContent.LIME_WOOL_STAIRS_ITEM, ModContent.PINK_WOOL_STAIRS_ITEM, ModContent.GRAY_WOOL_STAIRS_ITEM,
            ModContent.LIGHT_GRAY_WOOL_STAIRS_ITEM, ModContent.CYAN_WOOL_STAIRS_ITEM, ModContent.PURPLE_WOOL_STAIRS_ITEM, ModContent.BLUE_WOOL_STAIRS_ITEM,
            ModContent.BROWN_WOOL_STAIRS_ITEM, ModContent.GREEN_WOOL_STAIRS_ITEM, ModContent.RED_WOOL_STAIRS_ITEM, ModContent.BLACK_WOOL_STAIRS_ITEM);

    private static final List<ModContent.Holder<class_1792>> WOOL_SLAB_ITEMS = List.of(
            ModContent.WHITE_WOOL_SLAB_ITEM, ModContent.ORANGE_WOOL_SLAB_ITEM, ModContent.MAGENTA_WOOL_SLAB_ITEM, ModContent.LIGHT_BLUE_WOOL_SLAB_ITEM,
            ModContent.YELLOW_WOOL_SLAB_ITEM, ModContent.LIME_WOOL_SLAB_ITEM, ModContent.PINK_WOOL_SLAB_ITEM, ModContent.GRAY_WOOL_SLAB_ITEM,
            ModContent.LIGHT_GRAY_WOOL_SLAB_ITEM, ModContent.CYAN_WOOL_SLAB_ITEM, ModContent.PURPLE_WOOL_SLAB_ITEM, ModContent.BLUE_WOOL_SLAB_ITEM,
            ModContent.BROWN_WOOL_SLAB_ITEM, ModContent.GREEN_WOOL_SLAB_ITEM, ModContent.RED_WOOL_SLAB_ITEM, ModContent.BLACK_WOOL_SLAB_ITEM);

    private static final List<ModContent.Holder<class_1792>> CONCRETE_STAIR_ITEMS = List.of(
            ModContent.WHITE_CONCRETE_STAIRS_ITEM, ModContent.ORANGE_CONCRETE_STAIRS_ITEM, ModContent.MAGENTA_CONCRETE_STAIRS_ITEM,
            ModContent.LIGHT_BLUE_CONCRETE_STAIRS_ITEM,
            ModContent.YELLOW_CONCRETE_STAIRS_ITEM, ModContent.LIME_CONCRETE_STAIRS_ITEM, ModContent.PINK_CONCRETE_STAIRS_ITEM,
            ModContent.GRAY_CONCRETE_STAIRS_ITEM,
            ModContent.LIGHT_GRAY_CONCRETE_STAIRS_ITEM, ModContent.CYAN_CONCRETE_STAIRS_ITEM, ModContent.PURPLE_CONCRETE_STAIRS_ITEM,
            ModContent.BLUE_CONCRETE_STAIRS_ITEM,
            ModContent.BROWN_CONCRETE_STAIRS_ITEM, ModContent.GREEN_CONCRETE_STAIRS_ITEM, ModContent.RED_CONCRETE_STAIRS_ITEM,
            ModContent.BLACK_CONCRETE_STAIRS_ITEM);

    private static final List<ModContent.Holder<class_1792>> CONCRETE_SLAB_ITEMS = List.of(
            ModContent.WHITE_CONCRETE_SLAB_ITEM, ModContent.ORANGE_CONCRETE_SLAB_ITEM, ModContent.MAGENTA_CONCRETE_SLAB_ITEM,
            ModContent.LIGHT_BLUE_CONCRETE_SLAB_ITEM,
            ModContent.YELLOW_CONCRETE_SLAB_ITEM, ModContent.LIME_CONCRETE_SLAB_ITEM, ModContent.PINK_CONCRETE_SLAB_ITEM,
            ModContent.GRAY_CONCRETE_SLAB_ITEM,
            ModContent.LIGHT_GRAY_CONCRETE_SLAB_ITEM, ModContent.CYAN_CONCRETE_SLAB_ITEM, ModContent.PURPLE_CONCRETE_SLAB_ITEM,
            ModContent.BLUE_CONCRETE_SLAB_ITEM,
            ModContent.BROWN_CONCRETE_SLAB_ITEM, ModContent.GREEN_CONCRETE_SLAB_ITEM, ModContent.RED_CONCRETE_SLAB_ITEM,
            ModContent.BLACK_CONCRETE_SLAB_ITEM);

    /**
     * Declared after every list it reads, because static fields initialize in textual order; moved
     * above them, build() would see null lists and fail.
     */
    public static final List<ShapeSpec> ALL = build();

    private ShapeFamilies() {}

    private static List<ShapeSpec> build() {
        // Capacity 64 is four families times 16 colors. The result is ordered wool stairs, wool
        // slabs, concrete stairs, concrete slabs, each in COLORS order; for example, index 16 is
        // the white wool slab and index 35 is the light blue concrete stairs.
        List<ShapeSpec> result = new ArrayList<>(64);
        // Stairs and slabs of one material share an owner string, and the boolean is true only for
        // the two stair families.
        addFamily(result, "wool", "stairs", true, "wool_stairs_slabs",
                WOOL_BASES, WOOL_STAIRS, WOOL_STAIR_ITEMS);
        addFamily(result, "wool", "slab", false, "wool_stairs_slabs",
                WOOL_BASES, WOOL_SLABS, WOOL_SLAB_ITEMS);
        addFamily(result, "concrete", "stairs", true, "concrete_stairs_slabs",
                CONCRETE_BASES, CONCRETE_STAIRS, CONCRETE_STAIR_ITEMS);
        addFamily(result, "concrete", "slab", false, "concrete_stairs_slabs",
                CONCRETE_BASES, CONCRETE_SLABS, CONCRETE_SLAB_ITEMS);
        // List.copyOf returns an unmodifiable copy, so callers cannot change ALL.
        return List.copyOf(result);
    }

    /**
     * Appends one spec per color. Bases, blocks and items are read at the same index, so a list
     * shorter than COLORS throws IndexOutOfBoundsException while the class initializes, and any
     * extra trailing entries are ignored.
     */
    private static void addFamily(List<ShapeSpec> target, String material, String shape, boolean stairs,
                                  String owner, List<Supplier<class_2248>> bases,
                                  List<ModContent.Holder<class_2248>> blocks,
                                  List<ModContent.Holder<class_1792>> items) {
        for (int index = 0; index < COLORS.size(); index++) {
            // The path joins color, material and shape with underscores: index 3 in the wool
            // stairs call gives light_blue_wool_stairs, and the same index in the concrete slab
            // call gives light_blue_concrete_slab.
            target.add(new ShapeSpec(COLORS.get(index) + "_" + material + "_" + shape, owner,
                    bases.get(index), blocks.get(index), items.get(index), stairs));
        }
    }

    /** One shape owned by exactly one Wilderness Bound sub-feature. */
    public record ShapeSpec(String path, String owner, Supplier<class_2248> base,
                            ModContent.Holder<class_2248> block,
                            ModContent.Holder<class_1792> item,
                            boolean stairs) {}
}
