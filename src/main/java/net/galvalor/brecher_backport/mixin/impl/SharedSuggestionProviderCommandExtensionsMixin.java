/*
 * Replaces SharedSuggestionProvider.filterResources while command extensions are enabled:
 * CommandExtensionBehavior does the filtering and feeds matches to the consumer, and the vanilla
 * body is cancelled. When extensions are off, vanilla runs as before.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2172;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions.CommandExtensionBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Resource suggestions also match a path or namespace part anywhere, as later versions suggest. */
@Mixin(class_2172.class)
interface SharedSuggestionProviderCommandExtensionsMixin extends AppliedMixinMarkers.SharedSuggestionProviderCommandExtensions {
    /**
     * Injecting at HEAD with cancellable = true lets the replacement run before any vanilla
     * matching, so vanilla never adds its own results on top.
     */
    @Inject(method = "filterResources(Ljava/lang/Iterable;Ljava/lang/String;Ljava/util/function/Function;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"), cancellable = true, require = 1)
    private static <T> void brecherBackport$filterResources(Iterable<T> values, String input,
            Function<T, class_2960> idGetter, Consumer<T> consumer, CallbackInfo callback) {
        if (CommandExtensionBehavior.extensionsEnabled()) {
            CommandExtensionBehavior.filterResources(values, input, idGetter, consumer);
            // Cancelling after the call keeps the two filters from both feeding the same consumer.
            callback.cancel();
        }
    }
}
