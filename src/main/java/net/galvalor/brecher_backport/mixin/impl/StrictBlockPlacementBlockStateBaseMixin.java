/*
 * Cancels onPlace and onRemove on every block state while StrictPlacementScope.active() reports
 * true. Changes made inside that scope therefore skip both callbacks, and outside it both run as
 * usual.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict.StrictPlacementScope;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4970.class_4971.class)
abstract class StrictBlockPlacementBlockStateBaseMixin implements AppliedMixinMarkers.StrictBlockPlacementBlockStateBase {
    @Inject(method = "onRemove", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$suppressStrictOnRemove(
            class_1937 level,
            class_2338 pos,
            class_2680 next,
            boolean moving,
            CallbackInfo ci
    ) {
        // Cancelling at the head means none of onRemove's body runs. The flag is read on each
        // call, so its value at call time decides.
        if (StrictPlacementScope.active()) {
            ci.cancel();
        }
    }

    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$suppressStrictOnPlace(
            class_1937 level,
            class_2338 pos,
            class_2680 previous,
            boolean moving,
            CallbackInfo ci
    ) {
        // Same check for onPlace, so a scoped change suppresses both the callback on the outgoing
        // state and the one on the incoming state.
        if (StrictPlacementScope.active()) {
            ci.cancel();
        }
    }
}
