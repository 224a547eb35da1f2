/*
 * Declares the farm-animal variant feature: its metadata, a gate contract, three variant-holding
 * data components, two biome tags that drive variant choice, extra badlands spawn entries, game
 * tests and a client content class name. declareContent builds each component from the shared
 * codec and stream codec. declareData expands the cold and warm member lists into tag entries and
 * adds four weighted spawns over three badlands biomes. The static accessors return the same lists
 * that declareData writes.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import java.util.List;

import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Owns the variant components, selection tags, spawn cohorts, and game tests. */
public final class FarmAnimalVariantRegistrar implements ContentRegistrar {
    /**
     * FEATURE doubles as the registrar id and as the owner id passed with every component, tag
     * entry and spawn declaration, so changing it moves all of them together.
     */
    public static final String FEATURE = "farm_animal_variants";
    public static final String REGISTRAR = FEATURE;
    /**
     * Held as a fully qualified name string rather than a class literal, so this class does not
     * link against the client class.
     */
    public static final String CLIENT_CONTENT =
            "net.galvalor.brecher_backport.client.feature.spring_to_life.animals."
                    + "variant.FarmAnimalVariantClientContent";

    /**
     * Plain entries are biome ids, and a leading '#' marks a biome tag. declareTag resolves both
     * in the default namespace, so "#is_end" becomes a reference to the is_end biome tag.
     */
    private static final List<String> COLD_MEMBERS = List.of(
            "snowy_plains",
            "ice_spikes",
            "frozen_peaks",
            "jagged_peaks",
            "snowy_slopes",
            "frozen_ocean",
            "deep_frozen_ocean",
            "grove",
            "deep_dark",
            "frozen_river",
            "snowy_taiga",
            "snowy_beach",
            "#is_end",
            "cold_ocean",
            "deep_cold_ocean",
            "old_growth_pine_taiga",
            "old_growth_spruce_taiga",
            "taiga",
            "windswept_forest",
            "windswept_gravelly_hills",
            "windswept_hills",
            "stony_peaks");

    private static final List<String> WARM_MEMBERS = List.of(
            "desert",
            "warm_ocean",
            "#is_jungle",
            "#is_savanna",
            "#is_nether",
            "#is_badlands",
            "mangrove_swamp",
            "deep_lukewarm_ocean",
            "lukewarm_ocean");

    /**
     * These three biome keys each receive every spawn entry built by declareBadlandsSpawn.
     */
    private static final List<class_5321<class_1959>> BADLANDS_BIOMES = List.of(
            class_1972.field_9415,
            class_1972.field_9443,
            class_1972.field_35110);

    @Override
    public String registrarId() {
        return REGISTRAR;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE,
                        GameDrop.SPRING_TO_LIFE,
                        FeatureCategory.MOBS)
                .description(
                        "Backports cold, warm, and temperate cow, pig, and chicken variants.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(
                        GatePolicy.GENERATION,
                        GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(
                        FarmAnimalVariantSelector.SPAWNS_COLD_VARIANT_FARM_ANIMALS,
                        FarmAnimalVariantSelector.SPAWNS_WARM_VARIANT_FARM_ANIMALS)
                .behaviorTest(
                        "farm_animal_variants_active",
                        "farm_animal_variants_inert")
                .justify(
                        GatePolicy.GENERATION,
                        "Natural-spawn selection is a vanilla entity lifecycle hook, not a catalog injection.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        declareVariantComponent(
                sink,
                "cow_variant",
                FarmAnimalVariantComponents.COW_VARIANT);
        declareVariantComponent(
                sink,
                "pig_variant",
                FarmAnimalVariantComponents.PIG_VARIANT);
        declareVariantComponent(
                sink,
                "chicken_variant",
                FarmAnimalVariantComponents.CHICKEN_VARIANT);
    }

    /**
     * All three components carry a FarmAnimalVariant, serialized with the shared CODEC for saves
     * and STREAM_CODEC for network sync. They differ only in registry path and holder.
     */
    private static void declareVariantComponent(
            ContentSink sink,
            String path,
            ModContent.Holder<class_9331<?>> holder) {
        sink.add(
                class_7924.field_49659,
                path,
                FEATURE,
                () -> class_9331.<FarmAnimalVariant>method_57873()
                        .method_57881(FarmAnimalVariantComponents.CODEC)
                        .method_57882(FarmAnimalVariantComponents.STREAM_CODEC)
                        .method_59871()
                        .method_57880(),
                holder);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        declareTag(
                sink,
                FarmAnimalVariantSelector.SPAWNS_COLD_VARIANT_FARM_ANIMALS,
                COLD_MEMBERS);
        declareTag(
                sink,
                FarmAnimalVariantSelector.SPAWNS_WARM_VARIANT_FARM_ANIMALS,
                WARM_MEMBERS);
        // Weights are relative to other spawn entries in the same biome and category. Sheep gets
        // the highest weight, 12, and cow the lowest, 8.
        declareBadlandsSpawn(sink, "sheep", 12);
        declareBadlandsSpawn(sink, "pig", 10);
        declareBadlandsSpawn(sink, "chicken", 10);
        declareBadlandsSpawn(sink, "cow", 8);
    }

    /**
     * Builds one spawn entry per entity in the mod namespace; for example, "cow" gives the id
     * "farm_animal_variants_badlands_cow". The entity name resolves in the default namespace, so
     * it must be a bare entity path without a namespace.
     */
    private static void declareBadlandsSpawn(
            DataFragmentSink sink,
            String entity,
            int weight) {
        sink.biomeSpawn(new BiomeSpawnDeclaration(
                FEATURE,
                Constants.id("farm_animal_variants_badlands_" + entity),
                BADLANDS_BIOMES,
                class_1311.field_6294,
                class_2960.method_60656(entity),
                weight,
                4,
                4));
    }

    /**
     * Emits one entry per member in list order, either a direct biome entry or a nested tag
     * reference; an empty list emits nothing.
     */
    private static void declareTag(
            DataFragmentSink sink,
            class_6862<class_1959> target,
            List<String> members) {
        for (String member : members) {
            // A leading '#' marks a nested tag reference rather than a biome id
            if (member.startsWith("#")) {
                sink.tagReference(
                        FEATURE,
                        target,
                        class_6862.method_40092(
                                target.comp_326(),
                                class_2960.method_60656(
                                        member.substring(1))));
                continue;
            }
            sink.tag(
                    FEATURE,
                    target,
                    class_2960.method_60656(member));
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors are supplied by the game-test logic class; this method only forwards them.
        return FarmAnimalVariantGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        return List.of(CLIENT_CONTENT);
    }

    /**
     * These accessors return the very lists that declareData writes, so callers see exactly the
     * declared members. The lists come from List.of and cannot be modified.
     */
    public static List<String> coldMembers() {
        return COLD_MEMBERS;
    }

    public static List<String> warmMembers() {
        return WARM_MEMBERS;
    }

    public static List<class_5321<class_1959>> badlandsBiomes() {
        return BADLANDS_BIOMES;
    }
}
