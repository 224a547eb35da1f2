// Stand-in for Minecraft 1.21.1's Transformation (net.minecraft.client.render.entity.animation.Transformation, intermediary class_7179).
package net.minecraft;

import org.joml.Vector3f;

/** What one bone goes through in an animation: a target (move, rotate or scale) and its keyframes in time order. */
public record class_7179(class_7179.class_7182 comp_594, class_7186... comp_595) {  // target, keyframes

    /** Blends the keyframes around a point of time into dest. */
    @FunctionalInterface
    public interface class_7180 {  // Interpolation
        Vector3f apply(Vector3f dest, float delta, class_7186[] keyframes, int start, int end, float scale);
    }

    /** The interpolations keyframes can use. */
    public static class class_7181 {  // Interpolations
        public static final class_7180 field_37884 = (dest, delta, keyframes, start, end, scale) -> {  // LINEAR
            Vector3f from = keyframes[start].comp_601();
            Vector3f to = keyframes[end].comp_601();
            return from.lerp(to, delta, dest).mul(scale);
        };
        public static final class_7180 field_37885 = (dest, delta, keyframes, start, end, scale) -> {  // CUBIC
            Vector3f before = keyframes[Math.max(0, start - 1)].comp_601();
            Vector3f from = keyframes[start].comp_601();
            Vector3f to = keyframes[end].comp_601();
            Vector3f after = keyframes[Math.min(keyframes.length - 1, end + 1)].comp_601();
            dest.set(
                    catmullRom(delta, before.x(), from.x(), to.x(), after.x()) * scale,
                    catmullRom(delta, before.y(), from.y(), to.y(), after.y()) * scale,
                    catmullRom(delta, before.z(), from.z(), to.z(), after.z()) * scale);
            return dest;
        };

        /** The Catmull-Rom spline through p1 (delta 0) and p2 (delta 1), shaped by p0 and p3. */
        private static float catmullRom(float delta, float p0, float p1, float p2, float p3) {
            return 0.5F * (2.0F * p1
                    + (p2 - p0) * delta
                    + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * delta * delta
                    + (3.0F * p1 - p0 - 3.0F * p2 + p3) * delta * delta * delta);
        }
    }

    /** Applies an interpolated value to a model part. */
    @FunctionalInterface
    public interface class_7182 {  // Target
        void apply(class_630 part, Vector3f value);
    }

    /** The targets a transformation can have. */
    public static class class_7183 {  // Targets
        public static final class_7182 field_37886 = class_630::moveOrigin;  // TRANSLATE
        public static final class_7182 field_37887 = class_630::rotate;  // ROTATE
        public static final class_7182 field_37888 = class_630::scale;  // SCALE
    }
}
