/*
 * Notifies LocatorClientHandler after class_634 finishes handling a login or respawn packet. Each
 * call passes field_1687 from class_310.method_1551(), read after the original handler has run.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2678;
import net.minecraft.class_2724;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorClientHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
abstract class LocatorClientConnectionMixin {
    /**
     * Login reports through onWorldChanged, with no require, so a missed target does not fail.
     */
    @Inject(method = "handleLogin", at = @At("RETURN"))
    private void brecherBackport$locatorLogin(class_2678 packet, CallbackInfo callback) {
        LocatorClientHandler.onWorldChanged(class_310.method_1551().field_1687);
    }

    /**
     * Respawn uses the separate onRespawn entry point rather than onWorldChanged.
     */
    @Inject(method = "handleRespawn", at = @At("RETURN"))
    private void brecherBackport$locatorRespawn(class_2724 packet, CallbackInfo callback) {
        LocatorClientHandler.onRespawn(class_310.method_1551().field_1687);
    }
}
