package net.galvalor.brecher_backport.client.model.feature_gated;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Tracks whether the retextured jukebox model is selected and reloads the level
 * renderer when the client feature state changes that selection.
 */
public final class JukeboxModelSelection {
    private static boolean installed;

    private JukeboxModelSelection() {}

    /** Whether the retextured jukebox model should be the one rendered. */
    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("jukebox_retexture");
    }

    public static synchronized void install() {
        // Checked while holding the class lock, so repeated install calls register only one
        // listener.
        if (installed) {
            return;
        }
        installed = true;
        // It is seeded with the current selection, so a notification that leaves the selection
        // unchanged triggers no reload.
        ModelSelectionInvalidation invalidation = new ModelSelectionInvalidation(enabled());
        ClientFeatureState.addListener(new ClientFeatureState.Listener() {
            @Override
            public void onApplied(Object owner, FeatureState state) {
                refresh();
            }

            @Override
            public void onCleared(Object owner) {
                refresh();
            }

            private void refresh() {
                class_310 minecraft = class_310.method_1551();
                // The selection is read again inside the queued task, so the value compared is the
                // one current when the task runs.
                minecraft.execute(() -> invalidation.refresh(JukeboxModelSelection.enabled(), () -> {
                    // The reload runs only while a level is loaded. Without one, the new selection
                    // is still recorded for the next comparison.
                    if (minecraft.field_1687 != null) {
                        minecraft.field_1769.method_3279();
                    }
                }));
            }
        });
    }
}
