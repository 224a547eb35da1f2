/*
 * Declares the client-side "reduce fps when" feature to the content system: one feature entry, one
 * gate contract, no runtime content, and the language strings for its video option. The registrar
 * contributes only metadata and translations, so everything here is read by whatever collects
 * ContentRegistrar implementations.
 */
package net.galvalor.brecher_backport.feature.tweaks.reduce_fps_when;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class ReduceFpsWhenRegistrar implements ContentRegistrar {

    /**
     * One id serves as registrar id, feature id and gate contract id, so these three stay tied
     * together by changing only this constant.
     */
    public static final String REDUCE_FPS_WHEN = "reduce_fps_when";

    @Override
    public String registrarId() {
        return REDUCE_FPS_WHEN;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(REDUCE_FPS_WHEN, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.CLIENT)
                .description("Adds configurable minimized and AFK framerate throttling.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The contract's policy and the justified policy are the same value, with the reason text
        // attached to that policy.
        return List.of(GateContract.builder(REDUCE_FPS_WHEN)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS,
                        "Client-only timing, input recovery, persistence, and video-option "
                                + "behavior are covered by focused unit/source tests and mandatory "
                                + "two-loader focus-free live qualification; there is no observable "
                                + "dedicated-server GameTest surface.")
                .build());
    }

    /**
     * The feature adds nothing at runtime, so the sink is left untouched.
     */
    @Override
    public void declareContent(ContentSink sink) {
        // No runtime content.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // All keys share the "options.inactivityFpsLimit" prefix. Each choice's tooltip key is its
        // choice key plus ".tooltip", e.g. "options.inactivityFpsLimit.afk" pairs with
        // "options.inactivityFpsLimit.afk.tooltip".
        sink.lang("options.inactivityFpsLimit", "Reduce fps when");
        sink.lang("options.inactivityFpsLimit.minimized", "Minimized");
        sink.lang("options.inactivityFpsLimit.minimized.tooltip",
                "Limits framerate only when the game window is minimized.");
        sink.lang("options.inactivityFpsLimit.afk", "AFK");
        sink.lang("options.inactivityFpsLimit.afk.tooltip",
                "Limits framerate to 30 when the game is not getting any player input for more "
                        + "than a minute. Further limits it to 10 after 9 more minutes.");
    }
}
