/*
 * Hooks the jukebox models into NeoForge's model events in two stages. registerAdditional installs
 * JukeboxModelSelection and registers each JukeboxModels.ADDITIONAL_MODELS id as a standalone
 * model. modifyBakingResult then swaps each targeted baked model for a wrapper that chooses
 * between the original and the terminal model through JukeboxModelSelection::enabled.
 */
package net.galvalor.brecher_backport.neoforge.client.jukebox;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.galvalor.brecher_backport.client.model.feature_gated.JukeboxModelSelection;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxModels;

public final class JukeboxNeoForgeModels {
    private JukeboxNeoForgeModels() {
    }

    public static void registerAdditional(ModelEvent.RegisterAdditional event) {
        JukeboxModelSelection.install();
        JukeboxModels.ADDITIONAL_MODELS.forEach(id -> event.register(class_1091.standalone(id)));
    }

    public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
        // The terminal model is looked up once, before replaceAll, so every wrapper shares the
        // same baked instance. A missing entry stops loading instead of producing wrappers with a
        // null enabled model.
        class_1087 terminal = event.getModels().get(class_1091.standalone(JukeboxModels.TERMINAL));
        if (terminal == null) {
            throw new IllegalStateException("Missing registered terminal jukebox model " + JukeboxModels.TERMINAL);
        }
        // Wrap every targeted model so it switches to the terminal model when the feature is enabled
        event.getModels().replaceAll((id, previous) -> JukeboxModels.targets(id.comp_2875())
                ? new JukeboxNeoForgeBakedModel(previous, terminal, JukeboxModelSelection::enabled)
                : previous);
    }
}
