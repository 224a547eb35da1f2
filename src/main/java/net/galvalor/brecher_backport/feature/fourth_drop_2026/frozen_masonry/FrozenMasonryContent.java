/*
 * Catalogs frozen masonry building blocks as an immutable list of Spec records, each giving a
 * block path, an owner string, a base path, an English name and block and item holders whose names
 * are derived from the path. spec(path) looks a record up in that list by path.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FrozenMasonryContent {
    public record Spec(String path, String owner, String base, String englishName,
        ModContent.Holder<class_2248> block, ModContent.Holder<class_1792> item) {
        /**
         * Derives holder names from the path, for example "calcite_slab" gives "CALCITE_SLAB" and
         * "CALCITE_SLAB_ITEM"; Locale.ROOT keeps the upper-casing independent of the default
         * locale.
         */
        Spec(String path, String owner, String base, String englishName) {
            this(path, owner, base, englishName,
                new ModContent.Holder<>(path.toUpperCase(Locale.ROOT)),
                new ModContent.Holder<>(path.toUpperCase(Locale.ROOT) + "_ITEM"));
        }
        /**
         * Judged only by suffix: "calcite_pillar" and "chiseled_packed_ice" are full blocks, while
         * "polished_calcite_wall" is not.
         */
        public boolean fullBlock() {
            return !path.endsWith("_slab") && !path.endsWith("_stairs") && !path.endsWith("_wall");
        }
    }
    /**
     * Owners group specs, for example five under "packed_ice_bricks"; bases chain, so
     * "polished_calcite_brick_stairs" points to "polished_calcite_bricks", which in turn points to
     * "polished_calcite".
     */
    public static final List<Spec> ALL = List.of(
        new Spec("packed_ice_bricks", "packed_ice_bricks", "packed_ice_bricks", "Packed Ice Bricks"),
        new Spec("packed_ice_brick_stairs", "packed_ice_bricks", "packed_ice_bricks", "Packed Ice Brick Stairs"),
        new Spec("packed_ice_brick_slab", "packed_ice_bricks", "packed_ice_bricks", "Packed Ice Brick Slab"),
        new Spec("packed_ice_brick_wall", "packed_ice_bricks", "packed_ice_bricks", "Packed Ice Brick Wall"),
        new Spec("chiseled_packed_ice", "packed_ice_bricks", "packed_ice_bricks", "Chiseled Packed Ice"),
        new Spec("calcite_pillar", "calcite_building_blocks", "calcite", "Calcite Pillar"),
        new Spec("calcite_stairs", "calcite_building_blocks", "calcite", "Calcite Stairs"),
        new Spec("calcite_slab", "calcite_building_blocks", "calcite", "Calcite Slab"),
        new Spec("calcite_wall", "calcite_building_blocks", "calcite", "Calcite Wall"),
        new Spec("polished_calcite", "calcite_building_blocks", "calcite", "Polished Calcite"),
        new Spec("polished_calcite_stairs", "calcite_building_blocks", "polished_calcite", "Polished Calcite Stairs"),
        new Spec("polished_calcite_slab", "calcite_building_blocks", "polished_calcite", "Polished Calcite Slab"),
        new Spec("polished_calcite_wall", "calcite_building_blocks", "polished_calcite", "Polished Calcite Wall"),
        new Spec("polished_calcite_bricks", "calcite_building_blocks", "polished_calcite", "Polished Calcite Bricks"),
        new Spec("polished_calcite_brick_stairs", "calcite_building_blocks", "polished_calcite_bricks", "Polished Calcite Brick Stairs"),
        new Spec("polished_calcite_brick_slab", "calcite_building_blocks", "polished_calcite_bricks", "Polished Calcite Brick Slab"),
        new Spec("polished_calcite_brick_wall", "calcite_building_blocks", "polished_calcite_bricks", "Polished Calcite Brick Wall"),
        new Spec("chiseled_soulshale", "chiseled_soulshale", "", "Chiseled Soulshale"));
    /**
     * Scans ALL in order and returns the first match; an unknown path makes orElseThrow throw
     * NoSuchElementException.
     */
    public static Spec spec(String path) { return ALL.stream().filter(spec -> spec.path().equals(path)).findFirst().orElseThrow(); }
    /**
     * Private constructor so the class only serves its static members.
     */
    private FrozenMasonryContent() {}
}
