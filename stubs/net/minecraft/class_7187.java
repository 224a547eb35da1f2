// Stand-in for Minecraft 1.21.1's AnimationHelper (net.minecraft.client.render.entity.animation.AnimationHelper, intermediary class_7187).
package net.minecraft;

import java.util.List;
import java.util.Map;
import org.joml.Vector3f;

/** Runs keyframe animations on a model's parts, and builds the keyframe values. */
public class class_7187 {
    private class_7187() {
    }

    /**
     * Poses the model's parts as the animation has them after runningTime milliseconds: for each bone the animation
     * names, the part of that name (if the model has one) gets each transformation's value between the two keyframes
     * around that time, blended by the later keyframe's interpolation and multiplied by scale.
     */
    static void animate(class_5597<?> model, class_7184 animation, long runningTime, float scale, Vector3f tempVec) {
        float seconds = runningSeconds(animation, runningTime);
        for (Map.Entry<String, List<class_7179>> entry : animation.comp_599().entrySet()) {
            List<class_7179> transformations = entry.getValue();
            model.method_41920(entry.getKey()).ifPresent(part -> {
                for (class_7179 transformation : transformations) {
                    class_7186[] keyframes = transformation.comp_595();
                    int start = Math.max(0, firstAtOrAfter(keyframes, seconds) - 1);
                    int end = Math.min(keyframes.length - 1, start + 1);
                    class_7186 from = keyframes[start];
                    class_7186 to = keyframes[end];
                    float delta = 0.0F;
                    if (end != start) {
                        delta = Math.clamp((seconds - from.comp_600()) / (to.comp_600() - from.comp_600()), 0.0F, 1.0F);
                    }
                    to.comp_602().apply(tempVec, delta, keyframes, start, end, scale);
                    transformation.comp_594().apply(part, tempVec);
                }
            });
        }
    }

    private static float runningSeconds(class_7184 animation, long runningTime) {
        float seconds = runningTime / 1000.0F;
        return animation.comp_598() ? seconds % animation.comp_597() : seconds;
    }

    /** The index of the first keyframe whose time is at or after seconds (keyframes.length if none is). */
    private static int firstAtOrAfter(class_7186[] keyframes, float seconds) {
        int low = 0;
        int high = keyframes.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (seconds <= keyframes[mid].comp_600()) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }

    /** A move in model units; y points down in model space, so it is flipped. */
    public static Vector3f method_41823(float x, float y, float z) {  // createTranslationalVector
        return new Vector3f(x, -y, z);
    }

    /** A rotation given in degrees, as radians. */
    public static Vector3f method_41829(float x, float y, float z) {  // createRotationalVector
        return new Vector3f(x * (float) (Math.PI / 180.0), y * (float) (Math.PI / 180.0), z * (float) (Math.PI / 180.0));
    }

    /** A scale factor, as the amount added to the part's scale of 1. */
    public static Vector3f method_41822(double x, double y, double z) {  // createScalingVector
        return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0));
    }
}
