/*
 * Forces canDespawn to false for a trader llama when the golden dandelion feature is enabled for
 * it and either method_5947() is true or GoldenDandelionHooks.locked reports it.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3986;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps leashed or age-locked trader llamas from despawning while the feature is enabled.
 */
@Mixin(class_3986.class)
abstract class GoldenDandelionTraderLlamaMixin implements AppliedMixinMarkers.GoldenDandelionTraderLlama {

    @Inject(method = "canDespawn()Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$lockedLlamaDoesNotDespawn(CallbackInfoReturnable<Boolean> callback) {
        class_3986 llama = (class_3986) (Object) this;
        // With the feature off, the injector returns without touching the callback, so vanilla
        // canDespawn decides.
        if (!GoldenDandelionHooks.enabled(llama)) return;
        // Setting the value at HEAD skips vanilla's body entirely. In every other case vanilla
        // still runs, so this injector can only prevent despawning, never cause it.
        if (llama.method_5947() || GoldenDandelionHooks.locked(llama)) callback.setReturnValue(false);
    }
}
