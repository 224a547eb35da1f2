/*
 * Stops playHurtSound before it does anything when the damage source is judged silent, with the
 * feature's enabled flag passed in for that decision.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Damage of the no-hurt-sound damage-type tag plays no hurt sound. */
@Mixin(class_1309.class)
abstract class HurtSoundTagsMixin implements AppliedMixinMarkers.HurtSoundTags {
    /**
     * Injecting at HEAD means a cancel skips the method body entirely, so no hurt sound event is
     * sent for that damage.
     */
    @Inject(method = "playHurtSound", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$silentDamage(class_1282 source, CallbackInfo callback) {
        // The enabled flag is read here and handed to the behavior, which decides for both the on
        // and off states.
        if (VanillaTags264Behavior.suppressesHurtSound(VanillaTags264Behavior.enabled(), source)) {
            callback.cancel();
        }
    }
}
