package net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationController;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationPayload;

/**
 * Applies a received swing animation to the matching living entity in the client level.
 * Entities that are not living are ignored.
 */
public final class SwingAnimationClientHandler {
    private SwingAnimationClientHandler() {
    }

    public static void handle(SwingAnimationPayload payload) {
        class_310 minecraft = class_310.method_1551();
        // With no client level, the payload is dropped.
        if (minecraft.field_1687 == null) {
            return;
        }

        // Animations are accepted only while the swing command or spears feature is enabled locally.
        if (!acceptsAnimations(ClientFeatureState.current())) {
            return;
        }

        // An unknown id or an entity that is not living falls through the instanceof check and is
        // ignored.
        class_1297 entity = minecraft.field_1687.method_8469(payload.entityId());
        if (entity instanceof class_1309 living) {
            SwingAnimationController.swingFromPayload(living, payload.hand(), payload.animation());
        }
    }

    /**
     * Either feature alone is enough to accept animations.
     */
    static boolean acceptsAnimations(FeatureState state) {
        return state.isEnabled("swing_command") || state.isEnabled("spears");
    }
}
