/*
 * Adds pickup checks to the anonymous slot class HorseInventoryMenu$1, so that while the upgrade
 * is enabled some enchanted stacks cannot be taken out of it.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1890;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net.minecraft.world.inventory.HorseInventoryMenu$1")
abstract class SaddleHorseInventorySlotMixin {
    // Outside creative, equipment enchanted to prevent dropping stays in the slot.
    public boolean mayPickup(class_1657 player) {
        // Pickup is allowed when the upgrade is off, when method_7337 holds for the player, or
        // when class_1890.method_60142 finds no field_51656 effect on the slot's stack.
        return !SaddleEquipment.upgradeEnabled()
                || player.method_7337()
                || !class_1890.method_60142(
                        ((class_1735) (Object) this).method_7677(),
                        class_9701.field_51656
                );
    }

    /**
     * method_7674 delegates to mayPickup, so both names give the same answer.
     */
    public boolean method_7674(class_1657 player) {
        return this.mayPickup(player);
    }
}
