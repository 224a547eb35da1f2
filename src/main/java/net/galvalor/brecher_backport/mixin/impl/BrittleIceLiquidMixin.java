/*
 * Gives BlueIceWaterFreezing.tryFreeze the first say when a liquid block is placed or a neighbour
 * changes. If tryFreeze reports success the vanilla handler is cancelled, otherwise it runs as
 * usual.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BlueIceWaterFreezing;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2404.class)
public abstract class BrittleIceLiquidMixin implements AppliedMixinMarkers.BrittleIceLiquid {
    /**
     * The block's own class_3609, passed unchanged to tryFreeze in both hooks.
     */
    @Shadow
    @Final
    protected class_3609 field_11279;

    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$freezeOnPlace(class_2680 state, class_1937 level, class_2338 pos,
                                               class_2680 oldState, boolean movedByPiston, CallbackInfo ci) {
        // Cancelling on success keeps vanilla onPlace from also running on a position tryFreeze
        // has already handled; on false vanilla runs in full.
        if (BlueIceWaterFreezing.tryFreeze(level, pos, field_11279)) {
            ci.cancel();
        }
    }

    @Inject(method = "neighborChanged", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$freezeOnNeighborChange(class_2680 state, class_1937 level, class_2338 pos,
                                                        class_2248 neighborBlock, class_2338 neighborPos,
                                                        boolean movedByPiston, CallbackInfo ci) {
        // Same check on neighbour updates, so liquid already in the world gets a chance to freeze
        // when something next to it changes, not only when placed.
        if (BlueIceWaterFreezing.tryFreeze(level, pos, field_11279)) {
            ci.cancel();
        }
    }
}
