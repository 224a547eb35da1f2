/*
 * Bridge an entity implements to store its exact saddle stack. The payload defaults return a fresh
 * schema-1 payload and discard whatever is set back.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Tracked storage for the exact equipped saddle stack. */
public interface SaddleEquipmentAccess {
    class_1799 brecherBackport$getSaddleStack();

    void brecherBackport$setSaddleStack(class_1799 saddle);

    default VersionedTag.Payload brecherBackport$getSaddlePayload() {
        return VersionedTag.fresh(SaddleEquipmentPersistence.SCHEMA);
    }

    default void brecherBackport$setSaddlePayload(final VersionedTag.Payload payload) {
    }
}
