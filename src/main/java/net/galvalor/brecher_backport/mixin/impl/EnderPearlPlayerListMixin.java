package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlChunkLoadingBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A player's thrown ender pearls come back when it joins and leave with it when it quits. */
@Mixin(class_3324.class)
abstract class EnderPearlPlayerListMixin implements AppliedMixinMarkers.EnderPearlPlayerList {
    /** At TAIL the player is in its level, so restored pearls can be added beside it. */
    @Inject(method = "placeNewPlayer(Lnet/minecraft/network/Connection;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/server/network/CommonListenerCookie;)V",
            at = @At("TAIL"), require = 1)
    private void brecherBackport$restoreEnderPearls(class_2535 connection, class_3222 player, class_8792 cookie,
            CallbackInfo callback) {
        EnderPearlChunkLoadingBehavior.restorePlayer(player);
    }

    /** Just after the player is saved, so the save still writes the pearls that are then removed. */
    @Inject(method = "remove(Lnet/minecraft/server/level/ServerPlayer;)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/players/PlayerList;save(Lnet/minecraft/server/level/ServerPlayer;)V",
            shift = At.Shift.AFTER), require = 1)
    private void brecherBackport$unloadEnderPearls(class_3222 player, CallbackInfo callback) {
        EnderPearlChunkLoadingBehavior.unloadWithPlayer(player);
    }
}
