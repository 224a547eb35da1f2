/*
 * Holds camera math for harness riding: a scale taken from the view frustum's near-plane corner,
 * and a squared hit distance.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_243;

public final class HarnessCameraCollision {
    private HarnessCameraCollision() {
    }

    public static float jitterScale(
            float actualFov,
            float configuredFov,
            double aspectRatio) {
        // Uses the larger of the two fovs, with a near distance of about 0.05. For example, fov 90
        // and aspect 1 give halfHeight and halfWidth of 0.05 each, so sqrt(3 × 0.0025) ≈ 0.0866.
        // The 0.1 floor then raises that result to 0.1.
        float fov = Math.max(actualFov, configuredFov);
        double near = 0.05_000_000_074_505_806D;
        double halfHeight = Math.tan(fov * (float)(Math.PI / 180.0D) / 2.0D) * near;
        double halfWidth = halfHeight * aspectRatio;
        return Math.max(0.1F, (float)Math.sqrt(near * near + halfHeight * halfHeight + halfWidth * halfWidth));
    }

    /**
     * The result is a squared distance, so compare it against a squared threshold.
     */
    public static double hitDistanceSquared(class_243 rayOrigin, class_243 hit) {
        return hit.method_1025(rayOrigin);
    }
}
