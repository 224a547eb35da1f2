/*
 * Registers the in-world game-rule editor feature: its metadata, its gate contract, the language
 * strings for its screen and its game test. The gate contract names the test that
 * InWorldGameRuleEditorGameTestLogic supplies through gameTests.
 */
package net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class InWorldGameRuleEditorRegistrar implements ContentRegistrar {
    /**
     * Used as the feature id, the registrar id and the key that the behavior class passes to the
     * feature switch.
     */
    public static final String FEATURE = "in_world_gamerule_editor";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
                .description("Edits server game rules from the in-world Options screen.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The behavior test name passed here matches InWorldGameRuleEditorGameTestLogic.TEST, so
        // the contract points at the test that gameTests registers.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(InWorldGameRuleEditorGameTestLogic.TEST, "in_world_gamerule_editor_contract")
                .build());
    }

    /**
     * The feature adds no blocks, items or other content; it only contributes language data and a
     * test.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // These keys supply the text for the in-world rule editor's button, its disabled tooltips,
        // its discard-changes prompt and its loading message.
        sink.lang("editGamerule.inGame.button", "Edit Game Rules...");
        sink.lang("editGamerule.inGame.disabled.hardcore.tooltip", "Cannot change game rules in a hardcore world.");
        sink.lang("editGamerule.inGame.disabled.tooltip", "Updating game rules requires operator permissions.");
        sink.lang("editGamerule.inGame.discardChanges.message", "Are you sure you want to discard your pending game rule changes?");
        sink.lang("editGamerule.inGame.discardChanges.title", "Game Rule Changes");
        sink.lang("editGamerule.inGame.downloadingGamerules", "Retrieving game rules...");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return InWorldGameRuleEditorGameTestLogic.descriptors();
    }
}
