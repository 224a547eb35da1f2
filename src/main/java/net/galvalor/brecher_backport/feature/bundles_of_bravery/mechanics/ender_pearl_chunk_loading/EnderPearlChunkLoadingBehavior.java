/*
 * Keeps a player's thrown ender pearls tracked, saved and chunk-loaded while the feature is on. A
 * pearl refreshes a chunk ticket around itself after changing chunk or when its countdown runs
 * out, and it re-registers with its owner on each refresh. Per-player state sits behind
 * EnderPearlOwnerAccess as a tracked collection, a versioned payload and a restored flag.
 * loadPlayer reads the payload, restorePlayer spawns the stored pearls once, and savePlayer writes
 * live pearls back. A payload from the future, and any payload while the feature is off, is
 * written back as loaded.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

public final class EnderPearlChunkLoadingBehavior {
    /**
     * This is the ticket lifetime given to TICKET_TYPE, and REFRESH_TIMER is one less. While a
     * pearl stays in one chunk, a new ticket is therefore placed on every 39th call of
     * refreshTicketAfterTick.
     */
    public static final int TICKET_TIMEOUT = 40;
    public static final int TICKET_RADIUS = 2;
    public static final long REFRESH_TIMER = TICKET_TIMEOUT - 1L;
    /**
     * Ticket arguments are chunk positions, ordered by the long that method_8324 returns.
     */
    public static final class_3230<class_1923> TICKET_TYPE = class_3230.method_20628(
            "brecher_backport:ender_pearl", Comparator.comparingLong(class_1923::method_8324), TICKET_TIMEOUT);

    private EnderPearlChunkLoadingBehavior() {}

    /**
     * loadPlayer, restoreFrom, captureChunk, placeTicket and trackedPearls run regardless of this
     * check.
     */
    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("ender_pearl_chunk_loading");
    }

    /**
     * Resets per-player state from saved data. Emptying the collection and clearing the flag lets
     * the next restorePlayer spawn pearls from this payload.
     */
    public static void loadPlayer(class_3222 player, class_2487 root) {
        EnderPearlOwnerAccess access = access(player);
        access.brecherBackport$getTrackedEnderPearls().clear();
        access.brecherBackport$setEnderPearlPayload(EnderPearlPersistence.read(root));
        access.brecherBackport$setRestoredEnderPearls(false);
    }

    /**
     * When the feature is off or the payload is from the future, the payload is written back as
     * loaded, so the pearls stored in it are kept. Otherwise each tracked pearl that is not
     * removed, and whose method_5662 returns true, is written with its level's dimension id under
     * ender_pearl_dimension.
     */
    public static void savePlayer(class_3222 player, class_2487 root) {
        EnderPearlOwnerAccess access = access(player);
        VersionedTag.Payload payload = access.brecherBackport$getEnderPearlPayload();
        if (!enabled() || payload.fromFuture()) {
            EnderPearlPersistence.writePreserved(root, payload);
            return;
        }

        class_2499 active = new class_2499();
        // Iterates a snapshot, so changes to the tracked collection during saving cannot disturb
        // the loop.
        for (class_1684 pearl : List.copyOf(access.brecherBackport$getTrackedEnderPearls())) {
            if (pearl.method_31481()) {
                Constants.LOG.warn("Trying to save removed ender pearl {}, skipping", pearl.method_5667());
                continue;
            }
            class_2487 saved = new class_2487();
            if (pearl.method_5662(saved)) {
                saved.method_10582("ender_pearl_dimension",
                        pearl.method_37908().method_27983().method_29177().toString());
                active.add(saved);
            }
        }
        EnderPearlPersistence.writeActive(root, payload, active);
    }

    /**
     * Runs at most once per load, because the flag is set before any work, even when the payload
     * is from the future. Example: three stored pearls, one of them in an unloaded level, give two
     * spawned pearls and a payload that keeps only that one.
     */
    public static void restorePlayer(class_3222 player) {
        if (!enabled()) {
            return;
        }
        EnderPearlOwnerAccess access = access(player);
        if (access.brecherBackport$hasRestoredEnderPearls()) {
            return;
        }
        access.brecherBackport$setRestoredEnderPearls(true);
        if (access.brecherBackport$getEnderPearlPayload().fromFuture()) {
            return;
        }

        class_2499 stored = EnderPearlPersistence.storedPearls(access.brecherBackport$getEnderPearlPayload())
                .method_10612();
        class_2499 unrestored = new class_2499();
        for (int index = 0; index < stored.size(); index++) {
            class_2487 pearl = stored.method_10602(index);
            if (!restorePearl(player, pearl)) {
                unrestored.add(pearl.method_10553());
            }
        }
        EnderPearlPersistence.retainOnlyUnrestored(access.brecherBackport$getEnderPearlPayload(), unrestored);
    }

    /**
     * Removes each live tracked pearl with reason field_27001. The snapshot guards against the
     * collection changing while pearls are removed.
     */
    public static void unloadWithPlayer(class_3222 player) {
        if (!enabled()) {
            return;
        }
        for (class_1684 pearl : List.copyOf(access(player).brecherBackport$getTrackedEnderPearls())) {
            if (!pearl.method_31481()) {
                pearl.method_31745(class_1297.class_5529.field_27001);
            }
        }
    }

    /**
     * Only pearls with a player owner whose payload is not from the future get tracked. Refreshes
     * call this repeatedly, so the collection must tolerate a pearl being added again.
     */
    public static void register(class_1684 pearl) {
        if (!enabled()) {
            return;
        }
        if (pearl.method_24921() instanceof class_3222 player
                && !access(player).brecherBackport$getEnderPearlPayload().fromFuture()) {
            access(player).brecherBackport$getTrackedEnderPearls().add(pearl);
        }
    }

    /**
     * The target takes the source's payload data, restored flag and tracked pearls, replacing its
     * own collection. Both players then hold the same pearl objects.
     */
    public static void restoreFrom(class_3222 target, class_3222 source) {
        EnderPearlOwnerAccess targetAccess = access(target);
        EnderPearlOwnerAccess sourceAccess = access(source);
        VersionedTag.Payload sourcePayload = sourceAccess.brecherBackport$getEnderPearlPayload();
        targetAccess.brecherBackport$setEnderPearlPayload(new VersionedTag.Payload(sourcePayload.tag().method_10553(),
                sourcePayload.schema(), sourcePayload.fromFuture()));
        targetAccess.brecherBackport$setRestoredEnderPearls(sourceAccess.brecherBackport$hasRestoredEnderPearls());
        targetAccess.brecherBackport$getTrackedEnderPearls().clear();
        targetAccess.brecherBackport$getTrackedEnderPearls()
                .addAll(sourceAccess.brecherBackport$getTrackedEnderPearls());
    }

    /**
     * With a player owner, only that player's collection is touched. Otherwise, as with a null
     * owner, every online player's collection on the pearl's server is searched.
     */
    public static void deregister(class_1684 pearl) {
        if (!enabled()) {
            return;
        }
        class_1297 owner = pearl.method_24921();
        if (owner instanceof class_3222 player) {
            access(player).brecherBackport$getTrackedEnderPearls().remove(pearl);
            return;
        }
        if (pearl.method_37908() instanceof class_3218 level) {
            for (class_3222 onlinePlayer : level.method_8503().method_3760().method_14571()) {
                access(onlinePlayer).brecherBackport$getTrackedEnderPearls().remove(pearl);
            }
        }
    }

    /**
     * Searches each level from method_3738 for the UUID, then falls back to the player list
     * lookup. It returns null when the feature is off, when the pearl is not in a class_3218, or
     * when nothing matches.
     */
    @Nullable
    public static class_1297 findOwnerAcrossLoadedDimensions(class_1684 pearl, UUID ownerId) {
        if (!enabled() || !(pearl.method_37908() instanceof class_3218 level)) {
            return null;
        }
        for (class_3218 candidate : level.method_8503().method_3738()) {
            class_1297 owner = candidate.method_14190(ownerId);
            if (owner != null) {
                return owner;
            }
        }
        return level.method_8503().method_3760().method_14602(ownerId);
    }

    /**
     * Parsed as method_5805() || (enabled() && player && field_13989). field_13989 therefore
     * counts only for class_3222 owners, and only while the feature is on.
     */
    public static boolean ownerCountsAsAlive(class_1297 owner) {
        return owner.method_5805()
                || enabled() && owner instanceof class_3222 player && player.field_13989;
    }

    /**
     * Records the current chunk as the previous chunk without checking the feature. It must run
     * before the pearl moves, with refreshTicketAfterTick after the move, or a chunk change goes
     * unseen until the timer runs out.
     */
    public static void captureChunk(class_1684 pearl) {
        EnderPearlTicketAccess access = ticketAccess(pearl);
        class_1923 chunk = pearl.method_31476();
        access.brecherBackport$setPreviousEnderPearlChunk(chunk.field_9181, chunk.field_9180);
    }

    /**
     * Decrements the stored timer on every eligible call. When shouldRefresh fires, it
     * re-registers the pearl, places a ticket at the current chunk and resets the timer to
     * REFRESH_TIMER.
     */
    public static void refreshTicketAfterTick(class_1684 pearl) {
        if (!enabled() || pearl.method_31481()
                || !(pearl.method_37908() instanceof class_3218 level)
                || !(pearl.method_24921() instanceof class_3222 player)) {
            return;
        }
        EnderPearlTicketAccess access = ticketAccess(pearl);
        class_1923 current = pearl.method_31476();
        long timer = access.brecherBackport$getEnderPearlTicketTimer() - 1L;
        access.brecherBackport$setEnderPearlTicketTimer(timer);
        if (shouldRefresh(
                timer,
                access.brecherBackport$getPreviousEnderPearlChunkX(),
                access.brecherBackport$getPreviousEnderPearlChunkZ(),
                current.field_9181,
                current.field_9180
        )) {
            register(pearl);
            level.method_14197();
            placeTicket(level, current);
            access.brecherBackport$setEnderPearlTicketTimer(REFRESH_TIMER);
        }
    }

    /**
     * Example: timer 5 with previous chunk (3,4) and current chunk (3,5) refreshes because Z
     * changed, and timer 0 refreshes in any chunk.
     */
    public static boolean shouldRefresh(
            long decrementedTimer,
            int previousChunkX,
            int previousChunkZ,
            int currentChunkX,
            int currentChunkZ
    ) {
        return decrementedTimer <= 0L
                || previousChunkX != currentChunkX
                || previousChunkZ != currentChunkZ;
    }

    /**
     * Places a ticket of radius TICKET_RADIUS on the chunk, using the chunk itself as the ticket
     * argument.
     */
    public static long placeTicket(class_3218 level, class_1923 chunk) {
        level.method_14178().method_17297(TICKET_TYPE, chunk, TICKET_RADIUS, chunk);
        return TICKET_TYPE.method_20629();
    }

    /**
     * Returns an unmodifiable snapshot; Set.copyOf drops duplicates and throws on a null element.
     */
    public static Set<class_1684> trackedPearls(class_3222 player) {
        return Set.copyOf(access(player).brecherBackport$getTrackedEnderPearls());
    }

    /**
     * Returns true only when the pearl is spawned; any false keeps the entry in the payload.
     * Checks run in order: a readable dimension, a matching Owner UUID, a loaded level, the ender
     * pearl id, and then the entity load.
     */
    private static boolean restorePearl(class_3222 player, class_2487 saved) {
        Optional<class_5321<class_1937>> dimension = EnderPearlPersistence.dimension(saved);
        if (dimension.isEmpty()) {
            Constants.LOG.warn("No valid dimension defined for saved ender pearl, retaining it");
            return false;
        }
        if (!saved.method_25928("Owner") || !player.method_5667().equals(saved.method_25926("Owner"))) {
            Constants.LOG.warn("Saved ender pearl owner did not match {}, retaining it", player.method_5667());
            return false;
        }
        class_3218 level = player.method_5682().method_3847(dimension.get());
        if (level == null) {
            Constants.LOG.warn("Saved ender pearl level {} is not loaded, retaining it",
                    dimension.get().method_29177());
            return false;
        }
        if (!class_7923.field_41177.method_10221(class_1299.field_6082).toString()
                .equals(saved.method_10558("id"))) {
            Constants.LOG.warn("Saved player projectile was not an ender pearl, retaining it");
            return false;
        }
        // If method_18768 rejects the pearl, the pearl is deregistered and null is returned, which
        // ends in the failure log below.
        class_1297 restored = class_1299.method_17842(saved, level, entity -> {
            if (entity instanceof class_1684 livePearl) {
                if (!level.method_18768(livePearl)) {
                    deregister(livePearl);
                    return null;
                }
                return livePearl;
            }
            return null;
        });
        if (restored instanceof class_1684 pearl) {
            placeTicket(level, pearl.method_31476());
            register(pearl);
            return true;
        }
        Constants.LOG.warn("Failed to restore saved ender pearl {}, retaining it",
                saved.method_25928("UUID") ? (Object) saved.method_25926("UUID") : "without UUID");
        return false;
    }

    /**
     * The cast fails with ClassCastException if the player does not implement
     * EnderPearlOwnerAccess.
     */
    private static EnderPearlOwnerAccess access(class_3222 player) {
        return (EnderPearlOwnerAccess) player;
    }

    private static EnderPearlTicketAccess ticketAccess(class_1684 pearl) {
        return (EnderPearlTicketAccess) pearl;
    }
}
