/*
 * Registers the posteffect_command feature: one feature entry that depends on
 * player_loaded_handshake, one gate contract under ACTIVE_MECHANICS backed by a behavior test, no
 * content entries, the English strings for command feedback, and game tests supplied by
 * PostEffectGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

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

public final class PostEffectRegistrar implements ContentRegistrar {

    /**
     * Used as the registrar id, the feature id and the gate contract key, so renaming it changes
     * all three together.
     */
    public static final String FEATURE = "posteffect_command";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // requires declares a dependency on the feature whose id is player_loaded_handshake.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.WILDERNESS_BOUND, FeatureCategory.MECHANICS)
                .requires("player_loaded_handshake")
                .description("Adds ordered, persistent per-player post-processing effects.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("posteffect_command_contract", "posteffect_command_contract")
                .build());
    }

    /**
     * Declares nothing, since the feature registers no content entries.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Keys follow commands.posteffect.<action>.<outcome>. In each success.single and
        // success.multiple pair, the last %s is a target in the single text and a player count in
        // the multiple text, and the first %s of add and remove is the effect. list.success takes
        // a player, a count and the effect list, in that order.
        sink.lang("commands.posteffect.add.failed",
                "Player already has the specified post effect");
        sink.lang("commands.posteffect.add.success.multiple",
                "Added post effect %s to %s players");
        sink.lang("commands.posteffect.add.success.single",
                "Added post effect %s to %s");
        sink.lang("commands.posteffect.clear.failed",
                "Player does not have any post effects to remove");
        sink.lang("commands.posteffect.clear.success.multiple",
                "Removed all post effects from %s players");
        sink.lang("commands.posteffect.clear.success.single",
                "Removed all post effects from %s");
        sink.lang("commands.posteffect.list.empty",
                "Player %s does not have any post effects");
        sink.lang("commands.posteffect.list.success",
                "Player %s has %s post effects: %s");
        sink.lang("commands.posteffect.remove.failed",
                "Player does not have the specified post effect");
        sink.lang("commands.posteffect.remove.success.multiple",
                "Removed post effect %s from %s players");
        sink.lang("commands.posteffect.remove.success.single",
                "Removed post effect %s from %s");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors come from PostEffectGameTestLogic rather than being built here.
        return PostEffectGameTestLogic.descriptors();
    }
}
