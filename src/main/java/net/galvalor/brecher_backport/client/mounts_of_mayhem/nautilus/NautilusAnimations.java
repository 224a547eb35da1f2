package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * Keyframe animations of {@link NautilusModel}. Bone names are the model's part names.
 */
public final class NautilusAnimations {
    /**
     * A two-second swim loop: the body pumps forward and back under the shell, which rocks
     * slightly against it, and the mouth opens on each push. NautilusModel drives it from the
     * walk cycle, so it runs faster the faster the nautilus swims.
     */
    public static final class_7184 SWIMMING = class_7184.class_7185.method_41818(2.0F).method_41817()
            .method_41820("body", rotate(rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.5F, 5.0F, 0.0F, 0.0F), rot(1.0F, 0.0F, 0.0F, 0.0F),
                    rot(1.5F, -5.0F, 0.0F, 0.0F), rot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("body", translate(pos(0.0F, 0.0F, 0.0F, 0.0F), pos(0.5F, 0.0F, 0.0F, 1.0F), pos(1.0F, 0.0F, 0.0F, 0.0F),
                    pos(1.5F, 0.0F, 0.0F, -0.5F), pos(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("shell", rotate(rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.5F, -2.5F, 0.0F, 0.0F), rot(1.0F, 0.0F, 0.0F, 0.0F),
                    rot(1.5F, 2.5F, 0.0F, 0.0F), rot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("upper_mouth", rotate(rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.5F, -10.0F, 0.0F, 0.0F), rot(1.0F, 0.0F, 0.0F, 0.0F),
                    rot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41820("lower_mouth", rotate(rot(0.0F, 0.0F, 0.0F, 0.0F), rot(0.5F, 10.0F, 0.0F, 0.0F), rot(1.0F, 0.0F, 0.0F, 0.0F),
                    rot(2.0F, 0.0F, 0.0F, 0.0F)))
            .method_41821();

    private NautilusAnimations() {
    }

    private static class_7179 rotate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37887, keyframes);
    }

    private static class_7179 translate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37886, keyframes);
    }

    /** Angles in degrees, eased with the cubic interpolation so the strokes read as smooth. */
    private static class_7186 rot(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41829(x, y, z), class_7179.class_7181.field_37885);
    }

    private static class_7186 pos(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41823(x, y, z), class_7179.class_7181.field_37885);
    }
}
