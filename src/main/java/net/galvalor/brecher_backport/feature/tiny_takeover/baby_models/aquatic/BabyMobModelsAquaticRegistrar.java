/*
 * Declares the aquatic baby-model feature to the content system without declaring any common
 * content. It supplies one client-category feature and a gate contract under the active-mechanics
 * policy, backed by a written justification instead of a behavior test. It also names the client
 * class that carries the actual content.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.aquatic;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/**
 * Client-resource-only aquatic baby-model owner for Axolotls and Turtles.
 */
public final class BabyMobModelsAquaticRegistrar implements ContentRegistrar {

    public static final String FEATURE = "baby_mob_models_aquatic";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.CLIENT)
            .description("Uses dedicated terminal baby models for Axolotls and Turtles.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .justify(
                GatePolicy.ACTIVE_MECHANICS,
                "Client-only model, texture, and animation selection is covered "
                    + "by feature-local model tests and mandatory two-loader live "
                    + "qualification; it has no dedicated-server GameTest surface.")
            .build());
    }

    /**
     * No common content is declared; everything for this feature comes through the client class
     * named below.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public List<String> clientContentClasses() {
        // The class is given as a string rather than a class literal, so this class holds no
        // compile-time reference to it; the fully qualified name has to be kept in step if that
        // class moves.
        return List.of("net.galvalor.brecher_backport.client.feature.tiny_takeover"
            + ".baby_models.aquatic.BabyMobModelsAquaticClientContent");
    }
}
