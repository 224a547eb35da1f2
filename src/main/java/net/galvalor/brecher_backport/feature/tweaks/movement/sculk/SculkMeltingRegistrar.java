/*
 * Declares the sculk melting feature as a mechanics feature and ties its gate to the three melting
 * game tests, which it also registers through SculkMeltingGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.sculk;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SculkMeltingRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "sculk_detects_melting";
    /**
     * The feature id is the same string as the registrar id, so a lookup by either one gets the
     * same entry.
     */
    public static final String FEATURE = REGISTRAR_ID;

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.WILDERNESS_BOUND, FeatureCategory.MECHANICS)
                .description("Lets sculk sensors detect melting ice and snow.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Each behaviorTest refers to a name constant from SculkMeltingGameTestLogic, and
        // gameTests registers the same tests through descriptors(), so the two lists name the same
        // tests.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(SculkMeltingGameTestLogic.ICE_TEST)
                .behaviorTest(SculkMeltingGameTestLogic.SNOW_TEST)
                .behaviorTest(SculkMeltingGameTestLogic.ULTRAWARM_ICE_TEST)
                .build());
    }

    /**
     * Adds nothing to the content sink.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SculkMeltingGameTestLogic.descriptors();
    }
}
