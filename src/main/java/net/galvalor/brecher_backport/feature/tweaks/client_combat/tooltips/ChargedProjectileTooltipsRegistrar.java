/*
 * Declares the charged-projectile tooltip feature to the content system through three
 * declarations: its feature entry, its gate contract and the two language strings the tooltip code
 * formats. It adds no content. Its constants are shared with ChargedProjectileTooltips, which
 * checks FEATURE and formats with SINGLE_KEY and MULTIPLE_KEY.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.tooltips;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class ChargedProjectileTooltipsRegistrar implements ContentRegistrar {
    /**
     * Serves both as the registrar id and as the feature id that ChargedProjectileTooltips queries
     * in the client state.
     */
    public static final String FEATURE = "charged_projectile_tooltips";
    public static final String SINGLE_KEY = "item.minecraft.crossbow.projectile.single";
    public static final String MULTIPLE_KEY = "item.minecraft.crossbow.projectile.multiple";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.CLIENT)
                .description("Lists and groups every charged crossbow projectile in its tooltip.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Gated as ACTIVE_MECHANICS with a written justification and no behaviour test.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only tooltip behavior is covered by focused grouping, output, source-contract tests and mandatory two-loader focus-free live qualification; it has no dedicated-server GameTest surface.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The single pattern takes only the name. The multiple pattern takes the count first and
        // the name second, in the order appendRun passes them.
        sink.lang(SINGLE_KEY, "Projectile: %s");
        sink.lang(MULTIPLE_KEY, "Projectile: %s x %s");
    }
}
