/*
 * Holds the exploration-map loot data for Abandoned Camp and several buried-structure maps, and
 * builds loot pools from it. Each map source is described by a MapCandidate record.
 * COMMON_CANDIDATES hold the eight camp variants and SECRET_CANDIDATES the seven structure maps,
 * and buildPool turns either list into a single-roll pool with one entry per candidate. Every
 * entry runs the same three functions in order: an exploration-map lookup, a translatable name,
 * and a discard step. Only common entries also carry a biome condition. LANG is derived from the
 * same candidate lists, so the names the pools set and the English text stay in step.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_111;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3670;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_5339;
import net.minecraft.class_5342;
import net.minecraft.class_55;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_85;
import net.minecraft.class_9428;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome.PaleGardenBiomeRegistrar;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome.DappledForestBiomeRegistrar;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Self-contained data for the Abandoned Camp exploration-map locks.
 *
 * <p>Source policy is an exact structure-map destination, successful lookup, and map-id fail-closed
 * discard. Common acquisition additionally keeps vanilla's same-biome exclusion; the
 * secret-structure maps deliberately omit it.</p>
 */
public final class AbandonedCampMapData {
    private AbandonedCampMapData() {
    }

    /**
     * Named holders created through ModContent. buildPool does not go through these; it uses
     * NotInBiomeLootCondition and DiscardUnlessMapIdFunction directly.
     */
    public static final ModContent.Holder<class_5342> NOT_IN_BIOME_CONDITION =
            new ModContent.Holder<>("ABANDONED_CAMP_MAP_NOT_IN_BIOME");
    public static final ModContent.Holder<class_5339<?>> DISCARD_UNLESS_MAP_ID_FUNCTION =
            new ModContent.Holder<>("ABANDONED_CAMP_MAP_DISCARD_UNLESS_MAP_ID");

    public static final ModContent.Holder<net.minecraft.class_9428> ABANDONED_CAMP_DECORATION_HOLDER =
            decorationHolder("ABANDONED_CAMP_MAP_DECORATION");
    public static final ModContent.Holder<net.minecraft.class_9428> ANCIENT_CITY_DECORATION_HOLDER =
            decorationHolder("ANCIENT_CITY_MAP_DECORATION");
    public static final ModContent.Holder<net.minecraft.class_9428> MINESHAFT_DECORATION_HOLDER =
            decorationHolder("MINESHAFT_MAP_DECORATION");
    public static final ModContent.Holder<net.minecraft.class_9428> DESERT_PYRAMID_DECORATION_HOLDER =
            decorationHolder("DESERT_PYRAMID_MAP_DECORATION");
    public static final ModContent.Holder<net.minecraft.class_9428> OCEAN_RUIN_WARM_DECORATION_HOLDER =
            decorationHolder("OCEAN_RUIN_WARM_MAP_DECORATION");

    /**
     * These keys use the Constants.id namespace. They must be initialised before COMMON_CANDIDATES
     * and SECRET_CANDIDATES, because camp() and secret() read them and would otherwise pass null.
     */
    public static final class_5321<net.minecraft.class_9428> ABANDONED_CAMP_DECORATION =
            decoration("abandoned_camp");
    public static final class_5321<net.minecraft.class_9428> ANCIENT_CITY_DECORATION =
            decoration("ancient_city");
    public static final class_5321<net.minecraft.class_9428> MINESHAFT_DECORATION = decoration("mineshaft");
    public static final class_5321<net.minecraft.class_9428> DESERT_PYRAMID_DECORATION =
            decoration("desert_pyramid");
    public static final class_5321<net.minecraft.class_9428> OCEAN_RUIN_WARM_DECORATION =
            decoration("ocean_ruin_warm");

    /**
     * These decorations are built with class_2960.method_60656 rather than Constants.id, so they
     * refer to decoration ids outside the mod namespace.
     */
    public static final class_5321<net.minecraft.class_9428> TRIAL_CHAMBERS_DECORATION =
            vanillaDecoration("trial_chambers");
    public static final class_5321<net.minecraft.class_9428> JUNGLE_TEMPLE_DECORATION =
            vanillaDecoration("jungle_temple");
    public static final class_5321<net.minecraft.class_9428> WOODLAND_MANSION_DECORATION =
            vanillaDecoration("mansion");
    /**
     * This is the same tag that secret("jungle_pyramid", ...) derives as its destination.
     */
    public static final class_6862<class_3195> JUNGLE_PYRAMID_DESTINATION =
            structureTag("on_jungle_pyramid_maps");

    /**
     * One atomic map-loot source: destination tag, decoration identity, vanilla-exact fillable-map
     * name, and the optional same-biome common-acquisition exclusion.
     */
    public record MapCandidate(
            String id,
            class_6862<class_3195> destination,
            class_2960 member,
            class_5321<net.minecraft.class_9428> decoration,
            String nameKey,
            String englishName,
            Optional<class_5321<class_1959>> excludedBiome) {
        /**
         * A null excludedBiome is normalised to empty, so buildPool can call ifPresent on every
         * candidate without a null check.
         */
        public MapCandidate {
            excludedBiome = excludedBiome == null ? Optional.empty() : excludedBiome;
        }
    }

    /**
     * Each camp call derives its tag, member id and English name from the variant. For example,
     * "swamp" gives the tag on_abandoned_camp_swamp, the member abandoned_camp_swamp, and the name
     * Swamp Camp Map, and the given biome becomes the excluded one. The registration test expects
     * exactly eight entries here.
     */
    public static final List<MapCandidate> COMMON_CANDIDATES = List.of(
            camp("bamboo_jungle", net.minecraft.class_1972.field_9440, "filled_map.bamboo_camp_map"),
            camp("cherry_grove", net.minecraft.class_1972.field_42720, "filled_map.cherry_grove_camp_map"),
            camp("birch_forest", net.minecraft.class_1972.field_9412, "filled_map.birch_forest_camp_map"),
            camp("dappled_forest", DappledForestBiomeRegistrar.DAPPLED_FOREST, "filled_map.dappled_forest_camp_map"),
            camp("flower_forest", net.minecraft.class_1972.field_9414, "filled_map.flower_forest_camp_map"),
            camp("pale_garden", PaleGardenBiomeRegistrar.PALE_GARDEN, "filled_map.pale_garden_camp_map"),
            camp("swamp", net.minecraft.class_1972.field_9471, "filled_map.swamp_camp_map"),
            camp("windswept_forest", net.minecraft.class_1972.field_35120, "filled_map.windswept_forest_camp_map"));

    /**
     * The tag suffix passed here equals the id in all seven calls, so each destination is
     * on_<id>_maps, and no entry excludes a biome. The registration test expects exactly seven
     * entries.
     */
    public static final List<MapCandidate> SECRET_CANDIDATES = List.of(
            secret("ancient_city", "ancient_city", ANCIENT_CITY_DECORATION,
                    "item.minecraft.buried_ancient_city_map"),
            secret("buried_trial_chambers", "buried_trial_chambers", TRIAL_CHAMBERS_DECORATION,
                    "item.minecraft.buried_trial_chambers_map"),
            secret("mineshaft", "mineshaft", MINESHAFT_DECORATION, "item.minecraft.buried_mineshaft_map"),
            secret("desert_pyramid", "desert_pyramid", DESERT_PYRAMID_DECORATION,
                    "item.minecraft.desert_pyramid_map"),
            secret("jungle_pyramid", "jungle_pyramid", JUNGLE_TEMPLE_DECORATION,
                    "item.minecraft.jungle_pyramid_map"),
            secret("ocean_ruin_warm", "ocean_ruin_warm", OCEAN_RUIN_WARM_DECORATION,
                    "item.minecraft.warm_ocean_ruins_map"),
            secret("woodland_mansion", "woodland_mansion", WOODLAND_MANSION_DECORATION,
                    "item.minecraft.woodland_mansion_map"));

    /**
     * Declared after both candidate lists on purpose: language() iterates them during static
     * initialisation, so moving this line above them would hit null lists.
     */
    public static final Map<String, String> LANG = language();

    public static class_55 commonPool() {
        return buildPool(COMMON_CANDIDATES);
    }

    public static class_55 secretPool() {
        return buildPool(SECRET_CANDIDATES);
    }

    /**
     * Builds the inseparable multi-candidate map producer and fail-closed sentinel discard.
     * The builder is package-visible so GameTests build real pools without inventing a
     * rival terminal source.
     */
    static class_55 buildPool(List<MapCandidate> candidates) {
        // A constant roll count of 1 makes each pool produce at most one candidate map per
        // generation. The test also accepts a missing rolls field in the encoded pool.
        class_55.class_56 pool = class_55.method_347()
                .method_352(class_44.method_32448(1F));
        for (MapCandidate candidate : candidates) {
            // The three functions must stay in this order, which the test checks by name. The
            // lookup comes first, the name is set second, and the discard runs last, so it sees
            // the result of the lookup. The lookup searches the destination tag with zoom 2 and
            // radius 50, and passes true for skipping existing chunks.
            class_85.class_86<?> entry = class_77.method_411(class_1802.field_8895)
                    .method_437(1)
                    .method_438(class_111.method_492()
                            .method_502(candidate.destination())
                            .method_499(decorationHolder(candidate.decoration()))
                            .method_500((byte) 2)
                            .method_35521(50)
                            .method_503(true))
                    .method_438(class_3670.method_35549(
                            class_2561.method_43471(candidate.nameKey()),
                            class_3670.class_9475.field_50211))
                    .method_438(DiscardUnlessMapIdFunction.discardUnlessMapId());
            // Only candidates with an excluded biome get the condition, which is why common
            // entries encode a "conditions" member and secret entries do not.
            candidate.excludedBiome().ifPresent(biome -> entry.method_421(NotInBiomeLootCondition.notInBiome(biome)));
            pool.method_351(entry);
        }
        return pool.method_355();
    }

    /**
     * This overload resolves a decoration key into a registry holder when a pool is built, not
     * when the class initialises. The String overload further down only creates a ModContent
     * holder.
     */
    private static class_6880<net.minecraft.class_9428> decorationHolder(
            class_5321<net.minecraft.class_9428> key) {
        return class_7923.field_50078.method_40290(key);
    }

    private static MapCandidate camp(
            String variant, class_5321<class_1959> excludedBiome, String nameKey) {
        return new MapCandidate(
                variant,
                structureTag("on_abandoned_camp_" + variant),
                Constants.id("abandoned_camp_" + variant),
                ABANDONED_CAMP_DECORATION,
                nameKey,
                english(nameKey),
                Optional.of(excludedBiome));
    }

    /**
     * Converts the id into the member id. buried_trial_chambers becomes trial_chambers and
     * woodland_mansion becomes mansion. jungle_pyramid and ocean_ruin_warm map to themselves, the
     * same as the default case. So secret("woodland_mansion", ...) yields the tag
     * on_woodland_mansion_maps with the member mansion.
     */
    private static MapCandidate secret(
            String id,
            String tagSuffix,
            class_5321<net.minecraft.class_9428> decoration,
            String nameKey) {
        String member = switch (id) {
            case "buried_trial_chambers" -> "trial_chambers";
            case "jungle_pyramid" -> "jungle_pyramid";
            case "ocean_ruin_warm" -> "ocean_ruin_warm";
            case "woodland_mansion" -> "mansion";
            default -> id;
        };
        return new MapCandidate(
                id,
                structureTag("on_" + tagSuffix + "_maps"),
                class_2960.method_60656(member),
                decoration,
                nameKey,
                english(nameKey),
                Optional.empty());
    }

    /**
     * LinkedHashMap keeps insertion order: common names first, then secret names, then two extra
     * keys that have no candidate. If a key repeats, the later put overwrites the earlier one. The
     * result is an unmodifiable view.
     */
    private static Map<String, String> language() {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        for (MapCandidate candidate : COMMON_CANDIDATES) {
            values.put(candidate.nameKey(), candidate.englishName());
        }
        for (MapCandidate candidate : SECRET_CANDIDATES) {
            values.put(candidate.nameKey(), candidate.englishName());
        }
        values.put("item.minecraft.swamp_hut_map", "Swamp Hut Map");
        values.put("item.minecraft.ocean_monument_map", "Ocean Monument Map");
        return Collections.unmodifiableMap(values);
    }

    /**
     * Called while the candidate lists initialise. A nameKey missing from this switch throws
     * IllegalArgumentException, which makes the whole class fail to initialise rather than produce
     * an unnamed map.
     */
    private static String english(String key) {
        return switch (key) {
            case "filled_map.bamboo_camp_map" -> "Bamboo Camp Map";
            case "filled_map.cherry_grove_camp_map" -> "Cherry Grove Camp Map";
            case "filled_map.birch_forest_camp_map" -> "Birch Forest Camp Map";
            case "filled_map.dappled_forest_camp_map" -> "Dappled Forest Camp Map";
            case "filled_map.flower_forest_camp_map" -> "Flower Forest Camp Map";
            case "filled_map.pale_garden_camp_map" -> "Pale Garden Camp Map";
            case "filled_map.swamp_camp_map" -> "Swamp Camp Map";
            case "filled_map.windswept_forest_camp_map" -> "Windswept Forest Camp Map";
            case "item.minecraft.buried_ancient_city_map" -> "Buried Ancient City Map";
            case "item.minecraft.buried_trial_chambers_map" -> "Buried Trial Chambers Map";
            case "item.minecraft.buried_mineshaft_map" -> "Buried Mineshaft Map";
            case "item.minecraft.desert_pyramid_map" -> "Desert Pyramid Map";
            case "item.minecraft.jungle_pyramid_map" -> "Jungle Pyramid Map";
            case "item.minecraft.warm_ocean_ruins_map" -> "Warm Ocean Ruins Map";
            case "item.minecraft.woodland_mansion_map" -> "Woodland Mansion Map";
            default -> throw new IllegalArgumentException("Unknown explorer-map name " + key);
        };
    }

    private static class_6862<class_3195> structureTag(String path) {
        return class_6862.method_40092(class_7924.field_41246, class_2960.method_60656(path));
    }

    private static class_5321<net.minecraft.class_9428> decoration(String path) {
        return class_5321.method_29179(class_7924.field_50082, Constants.id(path));
    }

    private static class_5321<net.minecraft.class_9428> vanillaDecoration(String path) {
        return class_5321.method_29179(class_7924.field_50082, class_2960.method_60656(path));
    }

    private static ModContent.Holder<net.minecraft.class_9428> decorationHolder(String name) {
        return new ModContent.Holder<>(name);
    }
}
