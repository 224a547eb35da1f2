/*
 * Adds a side effect at the start of beforeDestroyingBlock in the mixed-in fluid class. When
 * DeepFreezeMechanicsRegistrar.replacesFireBreak accepts the destroyed block state, method_20290
 * is called with event id 2001, the position and class_2248.method_9507(state). The injection
 * never cancels, so the vanilla method body still runs afterwards.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3621;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Plays the block-break level event (2001) when water destroys a block that deep-freeze mechanics
 * treat as a fire break.
 */
@Mixin(class_3621.class)
abstract class FireBreakWaterMixin
    implements AppliedMixinMarkers.FireBreakWater {
    @Inject(method = "beforeDestroyingBlock", at = @At("HEAD"))
    private void brecherBackport$waterExtinguishesFire(
        class_1936 level, class_2338 pos, class_2680 state,
        CallbackInfo callback) {
        if (DeepFreezeMechanicsRegistrar.replacesFireBreak(state)) {
            // The third argument is the integer that method_9507 returns for the destroyed state;
            // states the registrar rejects produce no event.
            level.method_20290(2001, pos, class_2248.method_9507(state));
        }
    }
}
