/*
 * Declares the bat_spawn_anywhere feature to the backport framework: its metadata, a gate contract
 * under the active-mechanics policy, the bats_spawnable_on block tag and the two game tests. It
 * registers no content. The tag is what links it to BatSpawnAnywhereBehavior, which reads the tag
 * for its substrate check.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bat_spawn_anywhere;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Declares the bat_spawn_anywhere feature, its gate contract, tag data and game tests. */
public final class BatSpawnAnywhereRegistrar implements ContentRegistrar {
    public static final String FEATURE = "bat_spawn_anywhere";
    /**
     * This one tag key is used by the gate contract, the data declaration and the behavior's
     * substrate check, so changing it here changes all three.
     */
    public static final class_6862<class_2248> BATS_SPAWNABLE_ON = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("bats_spawnable_on"));

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
                .description("Lets bats spawn above sea level when they remain below the surface.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(BATS_SPAWNABLE_ON)
                .behaviorTest("bat_spawn_anywhere_active", "bat_spawn_anywhere_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // No content to register; the feature only changes spawn rules.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The tag's data for this feature is declared in terms of an existing block tag rather
        // than a list of blocks.
        sink.tagReference(FEATURE, BATS_SPAWNABLE_ON, class_3481.field_25806);
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BatSpawnAnywhereGameTestLogic.descriptors();
    }
}
