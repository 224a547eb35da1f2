/*
 * Skips stopServer for class_6306 servers when the JVM system property named below is true; every
 * other server stops normally.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_6306;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
abstract class GameTestServerShutdownMixin {
    /**
     * Read with Boolean.getBoolean, so only the string true, in any letter case, enables it; an
     * unset property or any other value leaves shutdown unchanged.
     */
    private static final String DISCARD_PROPERTY =
        "brecher_backport.gametest.discard_world_on_exit";

    @Inject(method = "stopServer", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$discardDisposableGameTestWorld(
        CallbackInfo callback) {
        if ((Object) this instanceof class_6306
            && Boolean.getBoolean(DISCARD_PROPERTY)) {
            // Cancelling at HEAD skips the entire stopServer body for that call.
            callback.cancel();
        }
    }
}
