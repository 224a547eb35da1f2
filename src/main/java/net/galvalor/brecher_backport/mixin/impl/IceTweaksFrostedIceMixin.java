/*
 * Emits sculk-detectable game events from frosted ice's slightlyMelt. A block-change event follows
 * each setBlock that advances the ice a stage, and a destroy event follows melt for the final
 * stage. The stage event depends only on the ice tweaks' VIBRATIONS flag. The final event also
 * stands down whenever sculk melting already sends it, so the destroy event is never sent twice.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2360;
import net.minecraft.class_2680;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksBehavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksRegistrar;
import net.galvalor.brecher_backport.feature.tweaks.movement.sculk.SculkMeltingBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Frosted ice is heard by sculk as it cracks and when it finally melts. */
@Mixin(class_2360.class)
abstract class IceTweaksFrostedIceMixin implements AppliedMixinMarkers.IceTweaksFrostedIce {
    /** One block change per stage the ice advances. */
    @Inject(method = "slightlyMelt(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)Z",
                    shift = At.Shift.AFTER), require = 1)
    private void brecherBackport$stageVibration(class_2680 state, class_1937 level, class_2338 pos,
            CallbackInfoReturnable<Boolean> callback) {
        // The flag is read at each stage, so its current value decides each event.
        if (FeatureStateAccess.effective().isEnabled(IceTweaksRegistrar.VIBRATIONS)) {
            // The context is built from the state read back at pos after setBlock. It therefore
            // carries the advanced stage rather than the state slightlyMelt was given.
            level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(level.method_8320(pos)));
        }
    }

    /**
     * One destroy event for the final melt. When sculk melting is on, melt itself already emits it
     * (IceMeltGameEventMixin), so it is not sent a second time here.
     */
    @Inject(method = "slightlyMelt(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/FrostedIceBlock;melt(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V",
                    shift = At.Shift.AFTER), require = 1)
    private void brecherBackport$finalMeltVibration(class_2680 state, class_1937 level, class_2338 pos,
            CallbackInfoReturnable<Boolean> callback) {
        // sculkOwned is true when SculkMeltingBehavior reports that melt already emits the
        // ice-melt event in its current state; then this hook sends nothing.
        boolean sculkOwned = SculkMeltingBehavior.emitsIceMelt(SculkMeltingBehavior.enabled());
        // emitsFinalMelt is given false, the VIBRATIONS flag and the pre-melt state, and its
        // answer decides whether the destroy event is sent.
        if (!sculkOwned && IceTweaksBehavior.emitsFinalMelt(false,
                FeatureStateAccess.effective().isEnabled(IceTweaksRegistrar.VIBRATIONS), state)) {
            // The context uses the state passed in, because after melt the block at pos is no
            // longer frosted ice.
            level.method_43276(class_5712.field_28165, pos, class_5712.class_7397.method_43287(state));
        }
    }
}
