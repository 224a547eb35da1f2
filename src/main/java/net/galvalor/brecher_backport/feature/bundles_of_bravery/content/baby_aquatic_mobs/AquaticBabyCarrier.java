/*
 * Gives AquaticBabyHooks and the game test one typed view of the per-mob aquatic age state.
 * Callers cast a mob to this interface to read and change that state without knowing the concrete
 * mob class.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import net.minecraft.class_2940;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Accessors installed on squid, glow squid and dolphin mobs for saved and active aquatic age. */
public interface AquaticBabyCarrier {
    int brecherBackport$getAquaticAge();
    void brecherBackport$setAquaticAge(int age);
    int brecherBackport$getAquaticForcedAge();
    void brecherBackport$setAquaticForcedAge(int age);
    int brecherBackport$getAquaticForcedAgeTimer();
    void brecherBackport$setAquaticForcedAgeTimer(int timer);
    boolean brecherBackport$isAquaticAgeLocked();
    void brecherBackport$setAquaticAgeLocked(boolean isLocked);
    int brecherBackport$getAquaticAgeLockParticleTimer();
    void brecherBackport$setAquaticAgeLockParticleTimer(int timer);
    boolean brecherBackport$isStoredAquaticBaby();
    boolean brecherBackport$isAquaticBabyAccessor(class_2940<?> accessor);
    boolean brecherBackport$isAquaticAgeLockedAccessor(class_2940<?> accessor);
    /**
     * Holds the payload read on load so that a later save writes back into it.
     * AquaticBabyHooks.save falls back to a fresh payload when this returns null.
     */
    VersionedTag.Payload brecherBackport$getAquaticAgePayload();
    void brecherBackport$setAquaticAgePayload(VersionedTag.Payload payload);
}
