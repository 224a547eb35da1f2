/*
 * Lets EffectCommandTagsBehavior take over the target's command registration whenever that
 * behavior reports that it registered.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.effect_command_tags;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_3043;
import net.minecraft.class_7157;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags.EffectCommandTagsBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3043.class)
abstract class EffectCommandsMixin implements AppliedMixinMarkers.EffectCommandTags {
    @Inject(method = "register", at = @At("HEAD"), cancellable = true, require = 1)
    private static void brecherBackport$effectCommandTags(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 buildContext,
            CallbackInfo ci) {
        // Because the injection sits at HEAD and is cancellable, a true result skips the whole
        // vanilla register body. On false nothing is cancelled and vanilla registers as usual.
        // require = 1 makes application fail if register is not found.
        if (EffectCommandTagsBehavior.registerIfEnabled(dispatcher, buildContext)) {
            ci.cancel();
        }
    }
}
