/*
 * Intercepts two block-state queries. getSoundType returns a replacement when SoundTypeOverrides,
 * or failing that IceTweaksSounds, has one for the block. shouldSpawnTerrainParticles returns
 * false for states that DeepFreezeMechanicsRegistrar.replacesFireBreak selects. In every other
 * case the vanilla method runs unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksSounds;
import net.galvalor.brecher_backport.feature.spring_to_life.ambience.SoundTypeOverrides;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
abstract class BlockSoundTypeOverrideMixin implements AppliedMixinMarkers.BlockSoundTypeOverride {
    @Inject(method = "getSoundType()Lnet/minecraft/world/level/block/SoundType;",
            at = @At("HEAD"), cancellable = true)
    private void brecherBackport$overrideSoundType(CallbackInfoReturnable<class_2498> callback) {
        // Lookups go by the block, not the full state, so every state of a block gets the same
        // answer; SoundTypeOverrides wins over IceTweaksSounds.
        class_2680 state = (class_2680) (Object) this;
        class_2498 replacement = SoundTypeOverrides.lookup(state.method_26204());
        // The ice blocks' own sounds (ice_block_sounds) are asked when no other override applies.
        if (replacement == null) {
            replacement = IceTweaksSounds.lookup(FeatureStateAccess.effective(), state.method_26204());
        }
        // A null from both lookups leaves the callback untouched, and vanilla returns its own
        // sound type.
        if (replacement != null) {
            callback.setReturnValue(replacement);
        }
    }

    @Inject(method = "shouldSpawnTerrainParticles", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$fireBreakParticles(CallbackInfoReturnable<Boolean> callback) {
        // Only ever forces false; when replacesFireBreak is false the vanilla answer stands.
        if (DeepFreezeMechanicsRegistrar.replacesFireBreak((class_2680) (Object) this)) {
            callback.setReturnValue(false);
        }
    }
}
