/*
 * Declares the compute command feature to the content system: one feature entry, a gate contract
 * bound to the game test, lang strings for the command's messages, and the test descriptors; it
 * adds no blocks or items.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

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

public final class ComputeCommandRegistrar implements ContentRegistrar {
    /**
     * One id names the feature, the gate contract and the test descriptor, and verify checks the
     * feature gate by this same string.
     */
    public static final String REGISTRAR_ID = "compute_command";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(REGISTRAR_ID, GameDrop.WILDERNESS_BOUND,
                        FeatureCategory.MECHANICS)
                .description("Adds context-aware integer and float provider evaluation.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Binds the ACTIVE_MECHANICS policy to the behavior test by its TEST name, matching the
        // policy the descriptor uses.
        return List.of(GateContract.builder(REGISTRAR_ID).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(ComputeCommandGameTestLogic.TEST, ComputeCommandGameTestLogic.TEST)
                .build());
    }

    /**
     * Left empty because the feature only adds command behavior.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The validation key is the one the game test requires on rejected providers; the result
        // keys cover named and unnamed providers with exact, invalid and rounded outcomes.
        sink.lang("argument.resource.validation_failed",
                "Argument validation failed, see log file for details");
        sink.lang("command.compute.result.named.exact", "%s returned value %s");
        sink.lang("command.compute.result.named.invalid", "%s returned invalid value (%s)");
        sink.lang("command.compute.result.named.rounded",
                "%s returned value %s (rounded to %s)");
        sink.lang("command.compute.result.unnamed.exact", "Number provider returned value %s");
        sink.lang("command.compute.result.unnamed.invalid",
                "Number provider returned invalid value (%s)");
        sink.lang("command.compute.result.unnamed.rounded",
                "Number provider returned value %s (rounded to %s)");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return ComputeCommandGameTestLogic.descriptors();
    }
}
