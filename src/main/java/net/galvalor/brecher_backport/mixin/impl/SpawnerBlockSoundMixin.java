/*
 * Intercepts getSoundType at its head for every block state. Only for states of
 * class_2246.field_10260, and only while SpawnerBlockSoundBehavior is enabled, it returns
 * SpawnerBlockSounds.terminalSoundType() without running the original method.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds.SpawnerBlockSoundBehavior;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds.SpawnerBlockSounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the sound type of the vanilla spawner block only; all other blocks
 * keep their own sound types.
 */
@Mixin(class_4970.class)
abstract class SpawnerBlockSoundMixin {
    @Inject(method = "getSoundType", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$selectSpawnerSoundType(class_2680 state,
            CallbackInfoReturnable<class_2498> callback) {
        // The block test comes before the feature lookup, so for every other block this hook costs
        // a single comparison.
        if (state.method_27852(class_2246.field_10260)
                && SpawnerBlockSoundBehavior.enabled()) {
            // setReturnValue cancels the rest of getSoundType for this call only; other states
            // still reach the original method.
            callback.setReturnValue(SpawnerBlockSounds.terminalSoundType());
        }
    }
}
