package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;
import net.galvalor.brecher_backport.platform.INetworkSync;
import net.galvalor.brecher_backport.platform.Services;

/** Player-scoped runtime contract for the optional client post-effect command family. */
public final class PostEffectBehavior {
    private PostEffectBehavior() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled("posteffect_command");
    }

    /** Reads the stored post-effect state from player data. */
    public static void load(class_3222 player, class_2487 root) {
        // Loading replaces the state whether or not the feature is enabled.
        access(player).brecherBackport$setPostEffectState(PostEffectPersistence.read(root));
    }

    /** Writes the player's post-effect state, passing the feature gate to the persistence layer. */
    public static void save(class_3222 player, class_2487 root) {
        // Saving runs even while the feature is off. The gate is passed on to persistence rather
        // than checked here.
        PostEffectPersistence.write(root, state(player), enabled());
    }

    public static void restoreFrom(class_3222 target, class_3222 source) {
        // copy() keeps the two players from sharing one state. The game test checks that later
        // edits to the source leave the target unchanged.
        access(target).brecherBackport$setPostEffectState(state(source).copy());
    }

    /** Attempts a snapshot sync once the client's PlayerLoaded acknowledgement is accepted. */
    public static void sendSnapshotAfterPlayerLoadedAck(class_3222 player) {
        trySynchronize(player);
    }

    public static void tick(class_3222 player) {
        // Running every tick retries a sync that was blocked by an unloaded client or a missing
        // channel. It returns early when nothing is pending.
        trySynchronize(player);
    }

    public static boolean add(class_3222 player, class_2960 effect) {
        // When the feature is disabled the state is never touched. An add that changes nothing
        // returns false and sends nothing.
        if (!enabled() || !state(player).add(effect)) return false;
        trySynchronize(player);
        return true;
    }

    public static boolean remove(class_3222 player, class_2960 effect) {
        if (!enabled() || !state(player).remove(effect)) return false;
        trySynchronize(player);
        return true;
    }

    public static boolean clear(class_3222 player) {
        if (!enabled() || !state(player).clear()) return false;
        trySynchronize(player);
        return true;
    }

    public static PostEffectState state(class_3222 player) {
        return access(player).brecherBackport$postEffectState();
    }

    private static void trySynchronize(class_3222 player) {
        PostEffectState state = state(player);
        INetworkSync network = Services.network();
        // The payload is built inside the sender, so effects are read only when a send really
        // happens.
        synchronizeIfReady(state, enabled(), PlayerLoadedBehavior.hasClientLoaded(player.field_13987),
                network.canSend(player, PostEffectPayload.TYPE),
                () -> network.sendToPlayer(player, new PostEffectPayload(state.effects())));
    }

    /**
     * Sends the snapshot when every condition holds and a sync is pending.
     *
     * <p>The pending flag is cleared only after the sender has run.</p>
     */
    static boolean synchronizeIfReady(PostEffectState state, boolean featureEnabled, boolean clientLoaded,
                                      boolean channelAvailable, Runnable sender) {
        if (!featureEnabled || !clientLoaded || !channelAvailable
                || !state.canSynchronize() || !state.syncPending()) return false;
        // If the sender throws, markSynchronized is skipped and the sync stays pending for the
        // next attempt.
        sender.run();
        state.markSynchronized();
        return true;
    }

    private static PostEffectPlayerAccess access(class_3222 player) {
        // Every class_3222 must implement PostEffectPlayerAccess, or this cast throws
        // ClassCastException.
        return (PostEffectPlayerAccess) player;
    }
}
