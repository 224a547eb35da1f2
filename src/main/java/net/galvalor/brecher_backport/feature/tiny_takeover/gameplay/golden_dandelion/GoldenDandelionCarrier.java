/*
 * Accessor pairs an entity implements to hold a Golden Dandelion age lock: the locked flag, a
 * particle timer and a versioned persistence payload.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public interface GoldenDandelionCarrier {
    boolean brecherBackport$isAgeLocked();

    void brecherBackport$setAgeLocked(boolean ageLocked);

    int brecherBackport$getAgeLockParticleTimer();

    void brecherBackport$setAgeLockParticleTimer(int timer);

    VersionedTag.Payload brecherBackport$getAgeLockPayload();

    void brecherBackport$setAgeLockPayload(VersionedTag.Payload payload);
}
