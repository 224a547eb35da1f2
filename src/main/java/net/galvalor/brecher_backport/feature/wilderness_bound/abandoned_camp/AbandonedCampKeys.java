/*
 * Holds the fixed list of camp variant names and derives identifier lists from it. STRUCTURES and
 * BIOME_TAGS are built by mapping VARIANTS in order, so position i in each list refers to the same
 * variant. biome turns a variant name into the identifier of the biome it names, and loot builds
 * the three loot table values under field_50079.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7059;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class AbandonedCampKeys {
    private AbandonedCampKeys() {}

    /**
     * Order is significant: the 18 names here fix the index order of STRUCTURES and BIOME_TAGS, so
     * adding or moving a name shifts both lists together.
     */
    public static final List<String> VARIANTS = List.of(
        "bamboo_jungle", "birch_forest", "cherry_grove", "dappled_forest",
        "flower_forest", "forest", "meadow", "old_growth_birch_forest",
        "old_growth_pine_taiga", "old_growth_spruce_taiga", "pale_garden",
        "savanna", "snowy_taiga", "sparse_jungle", "swamp", "taiga",
        "windswept_forest", "wooded_badlands"
    );

    public static final class_5321<class_7059> ABANDONED_CAMP = class_5321.method_29179(
        class_7924.field_41248, Constants.id("abandoned_camp"));
    public static final class_6862<class_3195> ABANDONED_CAMPS = class_6862.method_40092(
        class_7924.field_41246, class_2960.method_60656("abandoned_camp"));
    /**
     * Uses this mod's namespace, for example "swamp" becomes Constants.id("abandoned_camp_swamp").
     */
    public static final List<class_5321<class_3195>> STRUCTURES = VARIANTS.stream()
        .map(path -> class_5321.method_29179(class_7924.field_41246, Constants.id("abandoned_camp_" + path)))
        .toList();
    /**
     * Uses method_60656 rather than Constants.id, for example "swamp" becomes
     * "has_structure/abandoned_camp_swamp".
     */
    public static final List<class_6862<class_1959>> BIOME_TAGS = VARIANTS.stream()
        .map(path -> class_6862.method_40092(class_7924.field_41236,
            class_2960.method_60656("has_structure/abandoned_camp_" + path)))
        .toList();
    public static final List<class_5321<class_52>> LOOT_TABLES = List.of(
        loot("barrels/abandoned_camp_barrel"),
        loot("chests/abandoned_camp_common_chest"),
        loot("chests/abandoned_camp_secret_chest")
    );

    /**
     * Only "dappled_forest" and "pale_garden" go through Constants.id; every other string,
     * including an unknown one, takes the default, so "meadow" becomes method_60656("meadow").
     */
    public static class_2960 biome(String variant) {
        return switch (variant) {
            case "dappled_forest", "pale_garden" -> Constants.id(variant);
            default -> class_2960.method_60656(variant);
        };
    }

    private static class_5321<class_52> loot(String path) {
        return class_5321.method_29179(class_7924.field_50079, Constants.id(path));
    }
}
