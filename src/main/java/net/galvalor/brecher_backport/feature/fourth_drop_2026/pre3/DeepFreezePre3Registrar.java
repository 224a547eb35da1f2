/*
 * Declares six fixes for the fourth 2026 drop, their gate contracts, the honey entry of the wall
 * override tag and the game tests that check them. Every contract uses ACTIVE_MECHANICS. Each
 * feature but CHAT points at its "_contract" test from DeepFreezePre3GameTests, and CHAT carries a
 * written justification instead. The WALL contract also records its tag as vanilla-mirrored. No
 * content is declared.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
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

public final class DeepFreezePre3Registrar implements ContentRegistrar {
    /**
     * These ids serve as feature ids, gate keys for enabled() and prefixes of the test names.
     */
    public static final String WALL = "wall_side_shape_override";
    public static final String VEHICLES = "chest_vehicle_entity_drops";
    public static final String CHAT = "secure_chat_narration";
    public static final String DRIPLEAF = "small_dripleaf_bonemeal_guard";
    public static final String JIGSAW = "jigsaw_missing_pool_guard";
    public static final String CAMEL = "camel_dash_ready_silence";

    /**
     * Uses the same id as the WALL feature, built the same way as the honey_block entry in
     * declareData.
     */
    public static final class_6862<class_2248> WALL_SIDE_SHAPE_OVERRIDE = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("wall_side_shape_override"));

    @Override
    public String registrarId() {
        return "deep_freeze_pre3";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(WALL, FeatureCategory.BLOCKS, "Walls use the outline of tagged blocks above them."),
                feature(VEHICLES, FeatureCategory.MECHANICS, "Chest vehicle contents respect the entity drops gamerule."),
                feature(CHAT, FeatureCategory.CLIENT, "Chat narration uses the same content selected for display."),
                feature(DRIPLEAF, FeatureCategory.BLOCKS, "Small dripleaf needs both halves to grow with bone meal."),
                feature(JIGSAW, FeatureCategory.STRUCTURES, "Jigsaws report a missing start pool without attempting generation."),
                feature(CAMEL, FeatureCategory.AUDIO, "Silent camels and camel husks suppress their dash-ready sound."));
    }

    @Override
    public List<GateContract> gateContracts() {
        // Derived from features(), so adding a feature adds a contract; any feature other than
        // CHAT then needs a matching "_contract" test in the descriptors.
        return features().stream()
                .map(feature -> {
                    var builder = GateContract.builder(feature.id())
                            .policy(GatePolicy.ACTIVE_MECHANICS);
                    // CHAT is the only feature without a game test here, so its contract is
                    // justified in words instead.
                    if (feature.id().equals(CHAT)) {
                        builder.justify(
                                GatePolicy.ACTIVE_MECHANICS,
                                "Shared client tests cover content selection and server-authoritative feature state.");
                    } else {
                        builder.behaviorTest(feature.id() + "_contract");
                    }
                    // Only WALL owns a tag, so only its contract links one.
                    if (feature.id().equals(WALL)) {
                        builder.vanillaMirroredTag(WALL_SIDE_SHAPE_OVERRIDE);
                    }
                    return builder.build();
                })
                .toList();
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Filed under the WALL feature; the wall test's first assertion fails if this entry is
        // missing.
        sink.tag(WALL, WALL_SIDE_SHAPE_OVERRIDE, class_2960.method_60656("honey_block"));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return DeepFreezePre3GameTests.descriptors();
    }

    /**
     * Every feature built here belongs to FOURTH_DROP_2026.
     */
    private static BackportFeature feature(String id, FeatureCategory category, String description) {
        return BackportFeature.builder(id, GameDrop.FOURTH_DROP_2026, category)
                .description(description)
                .build();
    }
}
