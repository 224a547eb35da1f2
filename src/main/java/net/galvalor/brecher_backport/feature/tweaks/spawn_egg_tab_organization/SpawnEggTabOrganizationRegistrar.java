/*
 * Declares the spawn-egg tab organization feature to the content system. It gives one
 * CLIENT-category feature tied to the MOUNTS_OF_MAYHEM drop and one gate contract under
 * ACTIVE_MECHANICS with a written justification. It adds nothing to any registry.
 */
package net.galvalor.brecher_backport.feature.tweaks.spawn_egg_tab_organization;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

/** Registrar for client-side spawn-egg tab organization. */
public final class SpawnEggTabOrganizationRegistrar implements ContentRegistrar {
    /**
     * Serves as the registrar id, the feature id and the gate contract id. Changing it renames all
     * three together.
     */
    public static final String FEATURE = "spawn_egg_tab_organization";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // A single feature whose description is the only text this registrar supplies.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.CLIENT)
                .description("Groups vanilla spawn eggs thematically in the creative inventory.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The contract is keyed by the same FEATURE id as the feature, which ties this gate to it.
        // justify names the same ACTIVE_MECHANICS policy that policy() sets.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only creative-tab contents, icon, synchronized rebuilding, "
                        + "and disabled fallback are covered by focused tests and mandatory two-loader "
                        + "focus-free qualification; there is no server GameTest surface.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) { /* Client creative-tab items require no registry mutation. */ }
}
