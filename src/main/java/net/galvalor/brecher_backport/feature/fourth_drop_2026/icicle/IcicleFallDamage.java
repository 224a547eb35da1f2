/*
 * Remembers, per thread, the entity currently landing and its fall distance as a double, while a
 * callback runs inside `duringLanding`. The other methods read that record to recognise the entity
 * and to recover double precision for float distances. Calls can nest, since the outer record is
 * restored afterwards. `calculate` turns a distance into whole damage points.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import net.minecraft.class_1297;

public final class IcicleFallDamage {
    private record Landing(Object entity, double distance) {
    }

    // Landing currently being processed on this thread, if any.
    private static final ThreadLocal<Landing> LANDING = new ThreadLocal<>();

    private IcicleFallDamage() {
    }

    public static boolean isLanding(Object entity) {
        Landing landing = LANDING.get();
        // Matches the landing entity itself, or another class_1297 for which the landing entity's
        // method_5821 returns true.
        return entity != null && landing != null && (landing.entity == entity
            || landing.entity instanceof class_1297 vehicle && entity instanceof class_1297 passenger
            && vehicle.method_5821(passenger));
    }

    public static double distance(Object entity, float targetDistance) {
        Landing landing = LANDING.get();
        // If the target equals the landing distance cast to float, the result is the exact double;
        // other targets keep their offset from it. Non-landing entities get the target unchanged.
        return isLanding(entity) ? landing.distance + ((double) targetDistance - (float) landing.distance)
            : targetDistance;
    }

    public static void duringLanding(Object entity, double distance, Runnable call) {
        // Saving and restoring the previous record lets nested landings work; remove() clears the
        // thread when nothing was there before.
        Landing previous = LANDING.get();
        LANDING.set(new Landing(entity, distance));
        try {
            call.run();
        } finally {
            if (previous == null) {
                LANDING.remove();
            } else {
                LANDING.set(previous);
            }
        }
    }

    public static int calculate(double distance, float modifier, double safeDistance, double multiplier) {
        // The 1.0E-6 absorbs float error: distance 3.9999995, safe 3, both factors 1 gives
        // floor(1.0000005) = 1 rather than 0. Below the safe distance the result is negative.
        return (int) Math.floor((distance + 1.0E-6D - safeDistance) * modifier * multiplier);
    }
}
