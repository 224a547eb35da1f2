/*
 * Declares the mushroom_placement feature and all content gated by it. This covers a fourth-drop
 * mechanics feature and a gate contract under ACTIVE_MECHANICS and GENERATION. It also covers the
 * below_heightmap predicate capability, WALL_POST_DELTA tag data, one placed-feature entry per
 * MushroomPlacementWorldgen spec, and the game test. FEATURE is the shared key, and the contract
 * lists the same replacement ids that declareData writes and the game test requires.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.worldgen.below_heightmap.BelowHeightmapPredicate;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MushroomPlacementRegistrar implements ContentRegistrar {
    public static final String FEATURE = "mushroom_placement";
    /**
     * A tag in registry field_41254 with path mushroom_placement/wall_post_override under
     * Constants.id. MushroomPlacementBehavior.wallPostOverride reads it and declareData fills it.
     */
    public static final class_6862<class_2248> WALL_POST_DELTA = class_6862.method_40092(
            class_7924.field_41254, Constants.id(FEATURE + "/wall_post_override"));

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .description("Mushrooms survive on centre supports at any light, with guarded natural placement.")
                .build());
    }

    @Override
    public List<String> capabilities() {
        // The same capability id that declareContent passes as its third argument.
        return List.of("below_heightmap_predicate");
    }

    @Override
    public List<GateContract> gateContracts() {
        var contract = GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS, GatePolicy.GENERATION)
                .vanillaMirroredTag(WALL_POST_DELTA)
                .behaviorTest(MushroomPlacementGameTestLogic.TEST_NAME);
        // Each spec's replacement id is listed, the same ids declareData emits, so every generated
        // placed-feature entry falls under the contract.
        for (var specification : MushroomPlacementWorldgen.SPECS)
            contract.dynamicRegistryEntry(new RegistryEntryId(class_7924.field_41245, specification.replacementId()));
        return List.of(contract.build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The codec is wrapped in two suppliers, and TYPE is passed alongside it. The game test
        // checks that TYPE is present in field_41142.
        sink.addCapability(class_7924.field_41256, "below_heightmap", "below_heightmap_predicate",
                () -> () -> BelowHeightmapPredicate.CODEC, BelowHeightmapPredicate.TYPE);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Adds brown_mushroom and red_mushroom, built with method_60656. The game test asserts
        // these never reach field_22276.
        for (String color : List.of("brown", "red"))
            sink.tag(FEATURE, WALL_POST_DELTA, class_2960.method_60656(color + "_mushroom"));
        for (var specification : MushroomPlacementWorldgen.SPECS)
            sink.dynamicRegistryEntry(FEATURE, class_7924.field_41245, specification.replacementId(),
                    class_6796.field_35729, () -> MushroomPlacementWorldgen.placed(specification));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return MushroomPlacementGameTestLogic.descriptors();
    }
}
