/*
 * Replaces registration of a command tree when command extensions are enabled. The hook runs
 * before the original register body and passes the dispatcher to
 * CommandExtensionBehavior.registerWorldBorder. It then cancels, so the original tree is not
 * registered as well. With extensions disabled, the original registration runs unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_3158;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions.CommandExtensionBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3158.class)
public abstract class WorldBorderCommandTimeExtensionsMixin implements AppliedMixinMarkers.WorldBorderCommandTimeExtensions {
    /**
     * require = 1 makes mixin application fail outright if no register method matches, instead of
     * silently skipping the hook.
     */
    @Inject(method = "register", at = @At("HEAD"), cancellable = true, require = 1)
    private static void brecherBackport$registerTerminalTimeTree(CommandDispatcher<class_2168> dispatcher, CallbackInfo callback) {
        if (CommandExtensionBehavior.extensionsEnabled()) {
            CommandExtensionBehavior.registerWorldBorder(dispatcher);
            callback.cancel();
        }
    }
}
