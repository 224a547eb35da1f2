package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * Keyframe animations of {@link BabyFoxModel}; bones are its part names.
 */
public final class BabyFoxAnimations {
    /** A quick trot: diagonal legs move together, the tail sways and the head nods. */
    public static final class_7184 FOX_BABY_WALK = class_7184.class_7185.method_41818(0.5F).method_41817()
            .method_41820("right_front_leg", rotate(rot(0.0F, 35.0F, 0, 0), rot(0.25F, -35.0F, 0, 0), rot(0.5F, 35.0F, 0, 0)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 35.0F, 0, 0), rot(0.25F, -35.0F, 0, 0), rot(0.5F, 35.0F, 0, 0)))
            .method_41820("left_front_leg", rotate(rot(0.0F, -35.0F, 0, 0), rot(0.25F, 35.0F, 0, 0), rot(0.5F, -35.0F, 0, 0)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, -35.0F, 0, 0), rot(0.25F, 35.0F, 0, 0), rot(0.5F, -35.0F, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, 0, -10.0F, 0), rot(0.25F, 0, 10.0F, 0), rot(0.5F, 0, -10.0F, 0)))
            .method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(0.125F, 4.0F, 0, 0), rot(0.25F, 0, 0, 0), rot(0.375F, 4.0F, 0, 0),
                    rot(0.5F, 0, 0, 0)))
            .method_41821();

    private BabyFoxAnimations() {
    }

    private static class_7179 rotate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37887, keyframes);
    }

    private static class_7179 translate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37886, keyframes);
    }

    private static class_7179 scale(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37888, keyframes);
    }

    /** Angles in degrees. */
    private static class_7186 rot(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41829(x, y, z), class_7179.class_7181.field_37884);
    }

    private static class_7186 pos(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41823(x, y, z), class_7179.class_7181.field_37884);
    }

    private static class_7186 size(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41822(x, y, z), class_7179.class_7181.field_37884);
    }
}
