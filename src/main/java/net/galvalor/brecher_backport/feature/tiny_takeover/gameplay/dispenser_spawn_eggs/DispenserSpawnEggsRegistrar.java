/*
 * Registers the dispenser spawn egg feature: its metadata under the tiny takeover drop, a gate
 * contract naming the active and inert tests, and the game tests that implement them.
 * declareContent adds nothing to the sink.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class DispenserSpawnEggsRegistrar implements ContentRegistrar {
    public static final String FEATURE = "dispenser_spawn_egg_items";

    @Override public String registrarId() { return FEATURE; }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
                .description("Ejects untyped spawn eggs while dispensing typed eggs as entities.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The test names come from DispenserSpawnEggsGameTestLogic's constants, so the gate
        // contract and the registered tests cannot drift apart.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(DispenserSpawnEggsGameTestLogic.ACTIVE_TEST,
                        DispenserSpawnEggsGameTestLogic.INERT_TEST)
                .build());
    }

    /**
     * Empty: this feature registers no content.
     */
    @Override public void declareContent(ContentSink sink) {}

    @Override public List<GameTestDescriptor> gameTests() { return DispenserSpawnEggsGameTestLogic.descriptors(); }
}
