/*
 * Registers a client-category feature from the Spring to Life drop for resetting fullscreen after
 * an interrupted startup. It declares only the feature and its gate contract, with no content or
 * data.
 */
package net.galvalor.brecher_backport.feature.tweaks.abnormal_startup_fullscreen_reset;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class AbnormalStartupFullscreenResetRegistrar implements ContentRegistrar {

    public static final String ABNORMAL_STARTUP_FULLSCREEN_RESET = "abnormal_startup_fullscreen_reset";

    @Override
    public String registrarId() {
        // The registrar id and the feature id are the same string.
        return ABNORMAL_STARTUP_FULLSCREEN_RESET;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        ABNORMAL_STARTUP_FULLSCREEN_RESET, GameDrop.SPRING_TO_LIFE, FeatureCategory.CLIENT)
                .description("Resets fullscreen after an interrupted client startup.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // ACTIVE_MECHANICS is backed by a written justification instead of a behavior test,
        // because the justification states there is no dedicated-server GameTest surface.
        return List.of(GateContract.builder(ABNORMAL_STARTUP_FULLSCREEN_RESET)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(
                        GatePolicy.ACTIVE_MECHANICS,
                        "Client-only startup recovery is covered by focused persistence and mixin tests plus "
                                + "mandatory two-loader focus-free live qualification; there is no observable "
                                + "dedicated-server GameTest surface.")
                .build());
    }

    /**
     * Both declare methods are empty, so this feature emits no registry content and no data
     * fragments.
     */
    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {}
}
