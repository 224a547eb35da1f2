package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Runs the server half of the player-loaded handshake from the player's own tick and death. */
@Mixin(class_3222.class)
abstract class PlayerLoadedServerPlayerMixin implements AppliedMixinMarkers.PlayerLoadedServerPlayer {
    /** Counts the connection's fallback timer down once per player tick. */
    @Inject(method = "tick()V", at = @At("HEAD"), require = 1)
    private void brecherBackport$tickPlayerLoaded(CallbackInfo callback) {
        PlayerLoadedBehavior.tick((class_3222) (Object) this);
    }

    /** A dead player waits for the client again once it respawns. */
    @Inject(method = "die(Lnet/minecraft/world/damagesource/DamageSource;)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$markUnloadedAfterDeath(class_1282 source, CallbackInfo callback) {
        PlayerLoadedBehavior.markUnloadedAfterDeath((class_3222) (Object) this);
    }

    /** The 60-tick spawn shield is dropped while the handshake already protects the join. */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 60), require = 1)
    private int brecherBackport$fixedSpawnShield(int ticks) {
        return PlayerLoadedBehavior.fixedSpawnShieldTicks(PlayerLoadedBehavior.enabled(), ticks);
    }
}
