/*
 * Keeps one SpamThresholdModel per connection, created lazily from the player's server, and drives
 * it from injected hooks. Each tick decays the model just after the keep-alive call. The
 * combined-counter check is cancelled at its head. Finished unsigned commands, signed commands and
 * chat broadcasts each record into the model. Every hook first asks SpamThresholdBehavior whether
 * independent buckets are in use for the server, and does nothing when they are not. When a record
 * call returns true, the connection is disconnected with the "disconnect.spam" translatable text.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7471;
import net.minecraft.class_7635;
import net.minecraft.class_9449;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdConnectionAccess;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdModel;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds separate chat and command spam counters with independent threshold
 * comparisons to the vanilla connection, replacing the combined counter.
 */
@Mixin(class_3244.class)
abstract class ServerGamePacketListenerSpamThresholdMixin
        implements SpamThresholdConnectionAccess,
        AppliedMixinMarkers.ServerGamePacketListenerSpamThreshold {
    @Shadow public class_3222 field_14140;
    /**
     * Stays null until the accessor below first runs, so hooks read the model through the accessor
     * and not through this field.
     */
    @Unique private SpamThresholdModel brecherBackport$spamThresholdModel;

    @Override
    public SpamThresholdModel brecherBackport$spamThresholdModel() {
        // Lazy creation builds each connection's own model from the server at first use, and
        // returns that same instance on every later call.
        if (brecherBackport$spamThresholdModel == null) {
            brecherBackport$spamThresholdModel =
                    SpamThresholdBehavior.createModel(brecherBackport$server());
        }
        return brecherBackport$spamThresholdModel;
    }

    /**
     * Runs once per tick, right after the keep-alive call returns; require = 1 makes the mixin
     * fail to apply if that call site cannot be found.
     */
    @Inject(method = "tick()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;keepConnectionAlive()V", shift = At.Shift.AFTER), require = 1)
    private void brecherBackport$decaySpamBuckets(CallbackInfo callback) {
        if (SpamThresholdBehavior.usesIndependentBuckets(brecherBackport$server())) {
            brecherBackport$spamThresholdModel().tick();
        }
    }

    /**
     * Cancelling at HEAD skips the whole combined check, so the combined counter is neither
     * updated nor tested while independent buckets are on.
     */
    @Inject(method = "detectRateSpam()V", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$suppressCombinedSpamCounter(CallbackInfo callback) {
        if (SpamThresholdBehavior.usesIndependentBuckets(brecherBackport$server())) {
            callback.cancel();
        }
    }

    /**
     * Injected at RETURN, so a command is counted only after the method completes normally; if it
     * throws, nothing is recorded.
     */
    @Inject(method = "performUnsignedChatCommand(Ljava/lang/String;)V", at = @At("RETURN"), require = 1)
    private void brecherBackport$recordUnsignedCommand(String command, CallbackInfo callback) {
        brecherBackport$recordCommand();
    }

    /**
     * Signed commands go through the same brecherBackport$recordCommand path as unsigned ones, so
     * both forms are counted alike.
     */
    @Inject(method = "performSignedChatCommand(Lnet/minecraft/network/protocol/game/ServerboundChatCommandSignedPacket;Lnet/minecraft/network/chat/LastSeenMessages;)V", at = @At("RETURN"), require = 1)
    private void brecherBackport$recordSignedCommand(class_9449 packet, class_7635 lastSeenMessages, CallbackInfo callback) {
        brecherBackport$recordCommand();
    }

    @Inject(method = "broadcastChatMessage(Lnet/minecraft/network/chat/PlayerChatMessage;)V", at = @At("RETURN"), require = 1)
    private void brecherBackport$recordChat(class_7471 message, CallbackInfo callback) {
        MinecraftServer server = brecherBackport$server();
        if (!SpamThresholdBehavior.usesIndependentBuckets(server)) return;
        // Both server lookups are keyed by the player's profile and passed to recordChat; when it
        // returns true, the connection is disconnected with the vanilla spam message key.
        if (brecherBackport$spamThresholdModel().recordChat(
                server.method_3760().method_14569(field_14140.method_7334()),
                server.method_19466(field_14140.method_7334()))) {
            ((class_3244) (Object) this).method_52396(class_2561.method_43471("disconnect.spam"));
        }
    }

    /**
     * Shared by both command hooks; it follows the same steps as brecherBackport$recordChat but
     * records into the command side of the model.
     */
    @Unique
    private void brecherBackport$recordCommand() {
        MinecraftServer server = brecherBackport$server();
        if (!SpamThresholdBehavior.usesIndependentBuckets(server)) return;
        if (brecherBackport$spamThresholdModel().recordCommand(
                server.method_3760().method_14569(field_14140.method_7334()),
                server.method_19466(field_14140.method_7334()))) {
            ((class_3244) (Object) this).method_52396(class_2561.method_43471("disconnect.spam"));
        }
    }

    /**
     * The server is read through the player field on every call and is never cached on the mixin.
     */
    @Unique
    private MinecraftServer brecherBackport$server() {
        return field_14140.method_5682();
    }
}
