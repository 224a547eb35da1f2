/*
 * Widens where class_2311 may be placed. Before mayPlaceOn runs, any support state that
 * DeadBushFarmlandBehavior.mayPlaceOnFarmland accepts makes the call return true.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.mechanics;

import net.minecraft.class_1922;
import net.minecraft.class_2311;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.tweaks.data.mechanics.DeadBushFarmlandBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2311.class)
abstract class DeadBushFarmlandMixin {
    @Inject(method = "mayPlaceOn", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$allowFarmland(class_2680 support, class_1922 level, class_2338 pos,
            CallbackInfoReturnable<Boolean> callback) {
        // A false answer does not force false. The target's own check then runs and decides.
        if (DeadBushFarmlandBehavior.mayPlaceOnFarmland(support)) {
            callback.setReturnValue(true);
        }
    }
}
