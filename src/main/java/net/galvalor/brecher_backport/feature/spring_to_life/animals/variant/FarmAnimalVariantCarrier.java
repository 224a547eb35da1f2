/*
 * Contract for objects that hold a farm-animal variant together with the versioned tag payload it
 * was loaded with. The hooks read and write both values through these accessors.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public interface FarmAnimalVariantCarrier {
    FarmAnimalVariant brecherBackport$getFarmAnimalVariant();

    void brecherBackport$setFarmAnimalVariant(FarmAnimalVariant variant);

    VersionedTag.Payload brecherBackport$getFarmAnimalVariantPayload();

    void brecherBackport$setFarmAnimalVariantPayload(VersionedTag.Payload payload);
}
