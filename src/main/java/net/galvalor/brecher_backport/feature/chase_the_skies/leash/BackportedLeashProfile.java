/*
 * Lets an entity type change how leashes treat it: by default it is inactive, uses
 * MobLeashBehavior's 6 and 12 defaults, ignores hooks and cannot hold quad leashes. Any override
 * of brecherBackport$quadLeashHolderOffsets must come with
 * brecherBackport$supportsQuadLeashAsHolder returning true, because the default throws.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.leash;

import net.minecraft.class_243;
import net.minecraft.class_9817;

public interface BackportedLeashProfile {
    default boolean brecherBackport$isLeashProfileActive() { return false; }
    default double brecherBackport$leashElasticDistance() { return MobLeashBehavior.ELASTIC_DISTANCE; }

    default double brecherBackport$leashSnapDistance() { return MobLeashBehavior.SNAP_DISTANCE; }

    default void brecherBackport$onElasticLeashPull() {}

    default void brecherBackport$notifyLeashHolder(class_9817 leashee) {}
    default boolean brecherBackport$supportsQuadLeashAsHolder() { return false; }
    default class_243[] brecherBackport$quadLeashHolderOffsets() { throw new IllegalStateException("quad holder offsets requested from a non-quad profile"); }
}
