/*
 * Registers five mechanics flags under the registrar id tweaks_data_mechanics, each with a game
 * drop, a description, a gate contract and a behaviour test. The id constants are also read by the
 * behaviour classes through CommonInit.features and by TweaksDataMechanicsGameTestLogic. features,
 * gateContracts and the descriptors returned by gameTests name the same five ids in the same
 * order, and each contract names the test constant that checks its flag. declareContent registers
 * nothing.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Declares the data-driven mechanics tweaks together with their gate contracts and game tests.
 */
public final class TweaksDataMechanicsRegistrar implements ContentRegistrar {
    /**
     * These strings are the keys passed to isEnabled by every behaviour class and test, so
     * changing one changes which flag they all read.
     */
    public static final String ANY_TOOL_DROPS = "any_tool_drops";
    public static final String ENDER_CHEST_WRONG_TOOL = "ender_chest_wrong_tool";
    public static final String SUSPICIOUS_STEW_DURATIONS = "suspicious_stew_durations";
    public static final String DEAD_BUSH_ON_FARMLAND = "dead_bush_on_farmland";
    public static final String END_PORTAL_FRAME_DROPS = "end_portal_frame_drops";

    @Override
    public String registrarId() {
        return "tweaks_data_mechanics";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(ANY_TOOL_DROPS, GameDrop.GARDEN_AWAKENS,
                        "Lets the terminal pressure plates, doors, bell, lanterns and brewing stand drop with any tool."),
                feature(DEAD_BUSH_ON_FARMLAND, GameDrop.SPRING_TO_LIFE,
                        "Lets dead bushes be placed on farmland."),
                feature(END_PORTAL_FRAME_DROPS, GameDrop.SPRING_TO_LIFE,
                        "Drops blocks replaced when an End Portal forms."),
                feature(ENDER_CHEST_WRONG_TOOL, GameDrop.GARDEN_AWAKENS,
                        "Makes a wrongly mined Ender Chest drop its eight obsidian."),
                feature(SUSPICIOUS_STEW_DURATIONS, GameDrop.GARDEN_AWAKENS,
                        "Uses the terminal suspicious-stew durations for allium, azure bluet, tulips and oxeye daisy.")
        );
    }

    /**
     * Every feature here is built in FeatureCategory.MECHANICS; only id, game drop and description
     * differ.
     */
    private static BackportFeature feature(String id, GameDrop drop, String description) {
        return BackportFeature.builder(id, drop, FeatureCategory.MECHANICS)
                .description(description)
                .build();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // These tweaks add no content of their own.
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                contract(ANY_TOOL_DROPS, TweaksDataMechanicsGameTestLogic.ANY_TOOL_TEST),
                contract(DEAD_BUSH_ON_FARMLAND, TweaksDataMechanicsGameTestLogic.DEAD_BUSH_TEST),
                contract(END_PORTAL_FRAME_DROPS, TweaksDataMechanicsGameTestLogic.END_PORTAL_TEST),
                contract(ENDER_CHEST_WRONG_TOOL, TweaksDataMechanicsGameTestLogic.ENDER_CHEST_TEST),
                contract(SUSPICIOUS_STEW_DURATIONS, TweaksDataMechanicsGameTestLogic.STEW_TEST)
        );
    }

    /**
     * Uses ACTIVE_MECHANICS, the same policy the game-test descriptor gives the matching test, and
     * names that test through the shared constant.
     */
    private static GateContract contract(String feature, String test) {
        return GateContract.builder(feature).policy(GatePolicy.ACTIVE_MECHANICS).behaviorTest(test).build();
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Delegates to the game-test class, which holds both the test names and their bodies.
        return TweaksDataMechanicsGameTestLogic.descriptors();
    }
}
