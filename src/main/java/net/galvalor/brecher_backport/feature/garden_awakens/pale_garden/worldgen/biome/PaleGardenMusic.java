/*
 * Decides on the client when Pale Garden silence replaces music and how the music gain moves
 * toward its target. The public overload reads the client feature state and whether the biome
 * holder is PALE_GARDEN, then defers to a pure four-flag rule. nextGain and silentDelay are
 * stateless and take all their state as arguments.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import net.minecraft.class_1959;
import net.minecraft.class_3532;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Client-side music policy for the Pale Garden biome.
 *
 * <p>The fade-in and fade-out branches of {@link #nextGain} step the gain
 * differently before clamping it to the valid volume range.
 */
public final class PaleGardenMusic {
    private PaleGardenMusic() {}

    public static boolean shouldUsePaleGardenSilence(boolean screenMusic, boolean endMusic,
                                                     class_6880<class_1959> biome) {
        return shouldUsePaleGardenSilence(screenMusic, endMusic,
                ClientFeatureState.current().isEnabled(PaleGardenBiomeRegistrar.FEATURE),
                biome.method_40225(PaleGardenBiomeRegistrar.PALE_GARDEN));
    }

    static boolean shouldUsePaleGardenSilence(boolean screenMusic, boolean endMusic,
                                              boolean featureEnabled, boolean inPaleGarden) {
        // Silence applies only outside screen and End music, with the feature enabled and the
        // player in the Pale Garden.
        return !screenMusic && !endMusic && featureEnabled && inPaleGarden;
    }

    public static float nextGain(float current, float target) {
        if (current < target) {
            // Fades in by a step equal to the current gain, clamped to the range 0.0005 to 0.005:
            // a gain of 0 rises by 0.0005, and a gain of 0.002 rises to 0.004. It never overshoots
            // the target.
            current += class_3532.method_15363(current, 0.0005F, 0.005F);
            if (current > target) current = target;
        } else {
            // Eases toward the target by 3% of the gap per call: with a target of 0, a gain of 1.0
            // becomes 0.97. It snaps to the target once within 1e-4 or past it, and the result is
            // clamped to 0 to 1.
            current = 0.03F * target + 0.97F * current;
            if (Math.abs(current - target) < 1.0E-4F || current < target) current = target;
        }
        return class_3532.method_15363(current, 0.0F, 1.0F);
    }

    public static int silentDelay(int delay, boolean musicJustStopped) {
        // Returns Integer.MAX_VALUE right after music stops; otherwise the delay is raised to at
        // least 100.
        return musicJustStopped ? Integer.MAX_VALUE : Math.max(delay, 100);
    }
}
