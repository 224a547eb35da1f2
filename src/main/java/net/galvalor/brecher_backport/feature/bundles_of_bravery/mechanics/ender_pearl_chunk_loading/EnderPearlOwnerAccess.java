/*
 * Player-side state for the feature: the set of live pearls tracked for an owner, the stored pearl
 * payload, and a restore guard that the game test clears to make restorePlayer run again.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

import java.util.Set;

import net.minecraft.class_1684;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Server-player access to its tracked live pearls and transient persistence
 * payload.
 */
public interface EnderPearlOwnerAccess {
    Set<class_1684> brecherBackport$getTrackedEnderPearls();

    VersionedTag.Payload brecherBackport$getEnderPearlPayload();

    void brecherBackport$setEnderPearlPayload(VersionedTag.Payload payload);

    boolean brecherBackport$hasRestoredEnderPearls();

    void brecherBackport$setRestoredEnderPearls(boolean restored);
}
