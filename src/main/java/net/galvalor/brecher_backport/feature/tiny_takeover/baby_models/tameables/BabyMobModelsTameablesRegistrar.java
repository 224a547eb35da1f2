/*
 * Declares the client-only feature for the Cat, Ocelot and Wolf baby models in the TINY_TAKEOVER
 * drop and its gate contract. The id returned by registrarId, the feature id and the contract key
 * are the single FEATURE string. The rendering lives in one client content class referenced by
 * name, and nothing is added to the content sink.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.tameables;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/**
 * Declares the tameable baby models (Cats, Ocelots, and Wolves).
 */
public final class BabyMobModelsTameablesRegistrar implements ContentRegistrar {
    public static final String FEATURE = "baby_mob_models_tameables";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.CLIENT)
            .description("Uses dedicated terminal baby models for Cats, Ocelots, and Wolves.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
            .justify(GatePolicy.ACTIVE_MECHANICS,
                "Client-only model, texture, and animation selection is covered by feature-local model tests and mandatory two-loader live qualification; it has no dedicated-server GameTest surface.")
            .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Rendering only; no common content.
    }

    @Override
    public List<String> clientContentClasses() {
        // The string is concatenated from two literals but forms a single fully qualified class
        // name. Keeping it a string means this common class holds no compile-time reference to the
        // client package.
        return List.of(
            "net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables"
                + ".BabyMobModelsTameablesClientContent");
    }
}
