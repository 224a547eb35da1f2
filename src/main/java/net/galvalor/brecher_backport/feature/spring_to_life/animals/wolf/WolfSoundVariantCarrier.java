/*
 * Accessors a wolf exposes for its sound variant and for the versioned save payload kept between
 * load and save, used by the hooks and the game tests.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public interface WolfSoundVariantCarrier {
    WolfSoundVariant brecherBackport$getWolfSoundVariant();

    void brecherBackport$setWolfSoundVariant(WolfSoundVariant variant);

    VersionedTag.Payload brecherBackport$getWolfSoundVariantPayload();

    void brecherBackport$setWolfSoundVariantPayload(VersionedTag.Payload payload);
}
