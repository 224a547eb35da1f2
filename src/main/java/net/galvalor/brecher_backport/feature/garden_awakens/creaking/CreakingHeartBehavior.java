/*
 * Pure decision rules for the Creaking Heart. They cover its state from logs, environment and
 * protector link, a comparator level from protector distance, when to drop the protector, and
 * whether an explosion awards experience.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import net.minecraft.class_1927;

/** Stateless rules for the Creaking Heart, kept separate from Minecraft block objects. */
final class CreakingHeartBehavior {
    static final double PROTECTOR_SIGNAL_RANGE = 32.0;
    static final double PROTECTOR_REMOVAL_RANGE = 34.0;

    private CreakingHeartBehavior() {}

    /**
     * The heart is UPROOTED only with neither logs nor a protector link; a link alone keeps it
     * DORMANT or AWAKE.
     */
    static CreakingHeartState state(boolean hasRequiredLogs,
                                    boolean activeEnvironment,
                                    boolean hasProtectorLink) {
        if (!hasRequiredLogs && !hasProtectorLink) return CreakingHeartState.UPROOTED;
        return activeEnvironment ? CreakingHeartState.AWAKE : CreakingHeartState.DORMANT;
    }

    /**
     * Distance is clamped to 0..32 and mapped onto 15 down to 0. Distance 0 gives 15, 16 gives 15
     * - floor(7.5) = 8, and 32 or more gives 0.
     */
    static int comparatorSignal(boolean hasResolvedProtector, double distance) {
        if (!hasResolvedProtector) return 0;
        double normalized = Math.clamp(distance, 0.0, PROTECTOR_SIGNAL_RANGE) / PROTECTOR_SIGNAL_RANGE;
        return 15 - (int) Math.floor(normalized * 15.0);
    }

    /**
     * The removal range of 34 exceeds the signal range of 32. At distance 33 the comparator
     * already reads 0, but the link is kept.
     */
    static boolean shouldRemoveProtector(boolean activeEnvironment,
                                         boolean protectorPersistenceRequired,
                                         double distance,
                                         boolean playerStuck) {
        return (!activeEnvironment && !protectorPersistenceRequired)
            || distance > PROTECTOR_REMOVAL_RANGE
            || playerStuck;
    }

    static boolean explosionAffectsBlocklikeEntities(class_1927.class_4179 interaction) {
        return interaction == class_1927.class_4179.field_18687
            || interaction == class_1927.class_4179.field_40879;
    }

    static boolean shouldAwardExplosionExperience(boolean featureEnabled,
                                                  class_1927.class_4179 interaction,
                                                  boolean indirectSourceIsPlayer) {
        return featureEnabled
            && indirectSourceIsPlayer
            && explosionAffectsBlocklikeEntities(interaction);
    }
}
