/*
 * Registers the swing_command feature with its description, and a gate contract under
 * ACTIVE_MECHANICS whose behaviour test is SwingCommandGameTestLogic.TEST. It also supplies the
 * English strings for the command and its argument, and the test's descriptors. It declares no
 * content.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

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

/** Operator swing command feature, its gate contract, translations and game test. */
public final class SwingCommandRegistrar implements ContentRegistrar {
    /**
     * The same string serves as registrar id, feature id, gate contract key and test feature. It
     * must equal the "swing_command" literal that SwingAnimationController.swing checks.
     */
    public static final String FEATURE = "swing_command";

    @Override public String registrarId() { return FEATURE; }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
                .description("Adds the operator /swing animation command.").build());
    }

    @Override public List<GateContract> gateContracts() {
        // The test name is passed as both arguments of behaviorTest.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(SwingCommandGameTestLogic.TEST, SwingCommandGameTestLogic.TEST)
                .build());
    }

    @Override public void declareContent(ContentSink sink) {}

    /**
     * Each value carries at most one %s, so whatever formats these keys supplies one argument for
     * the success and invalid-animation messages and none for notliving.
     */
    @Override public void declareData(DataFragmentSink sink) {
        sink.lang("commands.swing.failed.notliving", "No living entity was found");
        sink.lang("commands.swing.success.single", "Made %s swing");
        sink.lang("commands.swing.success.multiple", "Made %s entities swing");
        sink.lang("argument.swing_animation.invalid", "Invalid swing animation '%s'");
    }

    @Override public List<GameTestDescriptor> gameTests() { return SwingCommandGameTestLogic.descriptors(); }
}
