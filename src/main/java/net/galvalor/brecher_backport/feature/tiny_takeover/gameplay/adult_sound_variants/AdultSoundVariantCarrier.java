package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import net.minecraft.class_2945;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * Runtime state for an adult sound-variant animal: the synced variant and the persistence payload it was loaded with.
 */
public interface AdultSoundVariantCarrier {
    void brecherBackport$defineAdultSoundVariant(class_2945.class_9222 builder);

    /**
     * The variant synced for this entity, read by the sound hooks and by save.
     */
    AdultSoundVariant brecherBackport$getAdultSoundVariant();

    void brecherBackport$setAdultSoundVariant(AdultSoundVariant variant);

    /**
     * This may be null before any load; save then falls back to a fresh payload at the current
     * schema.
     */
    VersionedTag.Payload brecherBackport$getAdultSoundVariantPayload();

    void brecherBackport$setAdultSoundVariantPayload(VersionedTag.Payload payload);
}
