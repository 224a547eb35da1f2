/*
 * Registers the narrator_voice_volume feature as one CLIENT-category entry in the SPRING_TO_LIFE
 * drop, with a gate contract under the active-mechanics policy. It declares no content and no
 * data, so the feature only changes how narration is spoken at runtime.
 */
package net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class NarratorVoiceVolumeRegistrar implements ContentRegistrar {
    /**
     * Serves as registrar id, feature id and gate key; NarratorVoiceVolume.enabled checks the same
     * literal string, so the two must stay equal.
     */
    public static final String FEATURE = "narrator_voice_volume";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE,
                        GameDrop.SPRING_TO_LIFE,
                        FeatureCategory.CLIENT)
                .description("Makes narration respect the Voice and Master volume sliders.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // No behavior test is named here; the justification string is the recorded reason for
        // accepting ACTIVE_MECHANICS without one.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only narration behavior and the native-backed adapter are covered by focused API/mixin tests and mandatory two-loader focus-free qualification; there is no dedicated-server GameTest surface.")
                .build());
    }

    /**
     * Left empty because the feature adds no registry content and no data fragments.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
    }
}
