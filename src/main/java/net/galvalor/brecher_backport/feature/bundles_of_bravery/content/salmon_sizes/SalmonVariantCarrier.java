/*
 * Lets hooks, the predicate and tests read and set a salmon's size and the versioned payload kept
 * from its last load, through a cast to this interface.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import net.minecraft.class_2940;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

public interface SalmonVariantCarrier {
	SalmonVariant brecherBackport$getSalmonVariant();

	void brecherBackport$setSalmonVariant(SalmonVariant variant);

	boolean brecherBackport$isSalmonVariantAccessor(class_2940<?> accessor);

	VersionedTag.Payload brecherBackport$getSalmonVariantPayload();

	void brecherBackport$setSalmonVariantPayload(VersionedTag.Payload payload);
}
