/*
 * Installs the jukebox model swap once. It sets up JukeboxModelSelection, then registers a model
 * loading plugin that adds the extra jukebox models and, after each model bakes, wraps targeted
 * ones in a JukeboxFabricBakedModel pairing the baked model with the baked terminal model.
 */
package net.galvalor.brecher_backport.fabric.client.jukebox;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.minecraft.class_1086;
import net.minecraft.class_1087;
import net.galvalor.brecher_backport.client.model.feature_gated.JukeboxModelSelection;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxModels;

public final class JukeboxFabricModels {
    private static boolean installed;

    private JukeboxFabricModels() {
    }

    /**
     * The installed flag under the class lock makes repeat calls return early, so the plugin and
     * the selection are set up only once.
     */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        JukeboxModelSelection.install();
        ModelLoadingPlugin.register(context -> {
            context.addModels(JukeboxModels.ADDITIONAL_MODELS);
            context.modifyModelAfterBake().register((ModelModifier.AfterBake) (previous, bake) -> {
                // Null models, models without a top-level id, and ids that JukeboxModels does not
                // target pass through unchanged.
                if (previous == null || bake.topLevelId() == null || !JukeboxModels.targets(bake.topLevelId().comp_2875())) {
                    return previous;
                }
                class_1087 terminal = bake.baker().method_45873(JukeboxModels.TERMINAL, class_1086.field_5350);
                // A missing terminal model aborts the bake with an exception rather than building
                // a wrapper with a null model.
                if (terminal == null) {
                    throw new IllegalStateException("Missing terminal jukebox model " + JukeboxModels.TERMINAL);
                }
                // The selection is passed as a method reference, so its value is read whenever the
                // wrapper consults it, not fixed at bake time.
                return new JukeboxFabricBakedModel(previous, terminal, JukeboxModelSelection::enabled);
            });
        });
    }
}
