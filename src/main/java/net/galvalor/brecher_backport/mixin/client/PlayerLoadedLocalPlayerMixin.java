/*
 * Replaces the result of the Level.hasChunkAt check inside class_746's tick with
 * PlayerLoadedBehavior.localPlayerTickAllowed. That method combines three things: whether
 * player_loaded_handshake is enabled, the original chunk check, and the PlayerLoadedClientState
 * kept on the field_3944 connection.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedClientConnection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_746.class)
abstract class PlayerLoadedLocalPlayerMixin {
    @Shadow public class_634 field_3944;

    @WrapOperation(
            method = "tick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;hasChunkAt(II)Z")
    )
    private boolean brecherBackport$useConnectionLoadGate(
            class_1937 level, int blockX, int blockZ, Operation<Boolean> original) {
        // The original hasChunkAt call runs every time, even with the feature off. The cast of
        // field_3944 works because PlayerLoadedClientConnectionMixin makes class_634 implement
        // PlayerLoadedClientConnection.
        return PlayerLoadedBehavior.localPlayerTickAllowed(
                ClientFeatureState.current().isEnabled("player_loaded_handshake"),
                original.call(level, blockX, blockZ),
                ((PlayerLoadedClientConnection) field_3944).brecherBackport$playerLoadedState());
    }
}
