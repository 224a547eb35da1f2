/*
 * Adds natural camel spawns to one biome, limited to ground in the camels_spawnable_on tag with
 * raw light above 8. It makes no registry content. It declares the feature, a gate contract using
 * both GENERATION and ACTIVE_MECHANICS, data for the tag and the biome spawn, and a spawn
 * placement whose predicate is CamelSpawnRules.checkCamelSpawnRules. The game tests come from
 * CamelDesertSpawnsGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.camel;

import java.util.List;

import net.minecraft.class_1311;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class CamelDesertSpawnsRegistrar implements ContentRegistrar {
    public static final String FEATURE = "camel_desert_spawns";
    /**
     * Block tag checked against the block under the spawn position; it is also the tag named in
     * the gate contract and the one the game test asserts sand belongs to.
     */
    public static final class_6862<class_2248> CAMELS_SPAWNABLE_ON = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("camels_spawnable_on"));
    public static final class_2960 BIOME_SPAWN_ID = Constants.id("camel_desert_spawn");
    public static final class_2960 SPAWN_PLACEMENT_ID = Constants.id("camel_spawn_placement");
    public static final class_2960 CAMEL_ID = class_2960.method_60656("camel");

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.MOUNTS)
                .description("Adds natural camel spawns to deserts with the terminal sand and light rule.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // One contract covers both policies, since the feature changes generation through the
        // biome spawn and behaviour through the spawn predicate.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(CAMELS_SPAWNABLE_ON)
                .behaviorTest(CamelDesertSpawnsGameTestLogic.ACTIVE_TEST, CamelDesertSpawnsGameTestLogic.INERT_TEST)
                .build());
    }

    /**
     * Intentionally empty: the camel already exists, so only data and a placement rule are
     * declared.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.tagReference(FEATURE, CAMELS_SPAWNABLE_ON, class_3481.field_15466);
        // One spawn entry in a single biome for CAMEL_ID, with the three trailing 1 values passed
        // to BiomeSpawnDeclaration unchanged.
        sink.biomeSpawn(new BiomeSpawnDeclaration(FEATURE, BIOME_SPAWN_ID, List.of(class_1972.field_9424),
                class_1311.field_6294, CAMEL_ID, 1, 1, 1));
    }

    @Override
    public List<SpawnPlacementDeclaration> spawnPlacements() {
        // The placement and heightmap values here are the ones the active game test expects the
        // loader to install; the predicate is passed by method reference, so it reads the feature
        // state on each call.
        return List.of(new SpawnPlacementDeclaration(FEATURE, SPAWN_PLACEMENT_ID, CAMEL_ID,
                class_9169.field_48745, class_2902.class_2903.field_13203,
                CamelSpawnRules::checkCamelSpawnRules));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return CamelDesertSpawnsGameTestLogic.descriptors();
    }
}
