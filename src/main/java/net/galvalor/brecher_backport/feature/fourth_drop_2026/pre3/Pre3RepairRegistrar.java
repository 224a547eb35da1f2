/*
 * Registers the ten pre3 repair features under the id deep_freeze_pre3_repairs, supplying their
 * metadata, one gate contract per feature, no content and the combined game tests. Gate contracts
 * are built by re-reading features(), so adding a feature to that list adds its contract
 * automatically. A non-client feature then needs a game test named its id plus "_contract", while
 * a CLIENT feature gets a written justification instead.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class Pre3RepairRegistrar implements ContentRegistrar {

    /**
     * These ids are what the test classes pass to CommonInit.features().isEnabled and what the
     * gate contracts are keyed by, so renaming one changes both.
     */
    public static final String FURNACE_XP = "furnace_recipe_xp_guard";
    public static final String RANDOMIZED_INT = "randomized_int_state_guard";
    public static final String NETHER_BUCKET = "nether_bucket_build_bounds";
    public static final String PLACEMENT_CEILING = "placement_ceiling_feedback";
    public static final String PROJECTILE_HEIGHT = "hurting_projectile_height_cutoff";
    public static final String SNOWBALL_EFFECTS = "snowball_post_attack_effects";
    public static final String TURTLE_SILENCE = "turtle_egg_laying_silence";
    public static final String LINK_NARRATION = "untrusted_link_narration";
    public static final String GAMEMODE_NARRATION = "game_mode_switcher_narration";
    public static final String END_POEM_NARRATION = "end_poem_narration";

    @Override
    public String registrarId() {
        return "deep_freeze_pre3_repairs";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(FURNACE_XP, FeatureCategory.MECHANICS,
                        "Furnaces pay experience only for cooking recipes."),
                feature(RANDOMIZED_INT, FeatureCategory.WORLDGEN,
                        "Randomized block state providers validate integer ranges."),
                feature(NETHER_BUCKET, FeatureCategory.MECHANICS,
                        "Water buckets respect Nether build bounds."),
                feature(PLACEMENT_CEILING, FeatureCategory.MECHANICS,
                        "Fire starters and lily pads respect the build ceiling and report it."),
                feature(PROJECTILE_HEIGHT, FeatureCategory.MECHANICS,
                        "Hurting projectiles are removed above the height cutoff."),
                feature(SNOWBALL_EFFECTS, FeatureCategory.MECHANICS,
                        "Damaging snowballs apply post-attack enchantment effects."),
                feature(TURTLE_SILENCE, FeatureCategory.AUDIO,
                        "Silent turtles lay eggs without playing a sound."),
                feature(LINK_NARRATION, FeatureCategory.CLIENT,
                        "Narrates the warning in untrusted link prompts."),
                feature(GAMEMODE_NARRATION, FeatureCategory.CLIENT,
                        "Narrates the selected game mode and cycle hint."),
                feature(END_POEM_NARRATION, FeatureCategory.CLIENT,
                        "Narrates End-poem text with formatting removed.")
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // Every contract uses ACTIVE_MECHANICS. The three CLIENT features (LINK_NARRATION,
        // GAMEMODE_NARRATION and END_POEM_NARRATION) are justified by the narration fixture. The
        // other seven each name a behavior test, for example "nether_bucket_build_bounds_contract"
        // for NETHER_BUCKET.
        return features().stream().map(feature -> {
            GateContract.Builder builder = GateContract.builder(feature.id())
                    .policy(GatePolicy.ACTIVE_MECHANICS);
            if (feature.category() == FeatureCategory.CLIENT) {
                builder.justify(GatePolicy.ACTIVE_MECHANICS,
                        "The live client fixture captures ScreenNarrationCollector output.");
            } else {
                builder.behaviorTest(feature.id() + "_contract");
            }
            return builder.build();
        }).toList();
    }

    @Override
    public void declareContent(final ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Tests are collected in the order stability, limits, content, and List.copyOf returns
        // them as an unmodifiable list.
        ArrayList<GameTestDescriptor> tests = new ArrayList<>(Pre3StabilityGameTests.descriptors());
        tests.addAll(Pre3LimitsGameTests.descriptors());
        tests.addAll(Pre3ContentGameTests.descriptors());
        return List.copyOf(tests);
    }

    /**
     * Every feature built here is tagged GameDrop.FOURTH_DROP_2026 and differs only by id,
     * category and description.
     */
    private static BackportFeature feature(final String id, final FeatureCategory category,
                                           final String description) {
        return BackportFeature.builder(id, GameDrop.FOURTH_DROP_2026, category)
                .description(description)
                .build();
    }

}
