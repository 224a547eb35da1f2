/*
 * Holds one looping half-second walk for the baby fox model, whose bones are matched by part name.
 * Each track starts and ends on the same value, so the loop joins without a jump. Right front and
 * left hind share one phase and the other diagonal pair runs opposite, while the head nods twice
 * per cycle, at 0.125 and 0.375.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;
import static net.galvalor.brecher_backport.client.model.Keyframes.rot;

import net.minecraft.class_7184;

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

    /**
     * Private, so the class is used only through its constant.
     */
    private BabyFoxAnimations() {
    }
}
