/*
 * Fires the sheared-equipment advancement trigger with the player, the removed saddle and the
 * mount. The bound trigger must be a class_5409, which the registrar creates through
 * class_5409::new. Anything else throws IllegalStateException instead of being silently skipped.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_1297;
import net.minecraft.class_179;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5409;

/** Typed game-owned trigger for terminal saddle shearing. */
public final class SaddleShearingCriterion {
    private SaddleShearingCriterion() {
    }

    /** Invoked only after a nonempty, shearable saddle has been removed. */
    public static void trigger(final class_3222 player, final class_1799 saddle, final class_1297 mount) {
        final class_179<?> trigger = SaddleEquipmentContent.PLAYER_SHEARED_EQUIPMENT.get();
        if (trigger instanceof class_5409 playerInteract) {
            playerInteract.method_30097(player, saddle, mount);
            return;
        }
        throw new IllegalStateException("brecher_backport:player_sheared_equipment is not a PlayerInteractTrigger");
    }
}
