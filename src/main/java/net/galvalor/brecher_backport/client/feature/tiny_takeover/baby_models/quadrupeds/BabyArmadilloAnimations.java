/*
 * Defines four keyframe animations for the baby armadillo. Only the walk is marked looping; roll
 * up, roll out and peek are built without method_41817, so each runs once. They chain by pose.
 * Roll up ends with the body at rotation 90 and y offset -2, the head at 60, the tail at -60 and
 * the legs at scale 0. That is exactly the pose peek holds and roll out starts from, so switching
 * between them causes no jump.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;
import static net.galvalor.brecher_backport.client.model.Keyframes.translate;
import static net.galvalor.brecher_backport.client.model.Keyframes.scale;
import static net.galvalor.brecher_backport.client.model.Keyframes.rot;
import static net.galvalor.brecher_backport.client.model.Keyframes.pos;
import static net.galvalor.brecher_backport.client.model.Keyframes.size;

import net.minecraft.class_7184;

/**
 * Keyframe animations of {@link BabyArmadilloModel}; bones are its part names. Rolling up curls
 * the body forward over the head and tucks the legs and tail in; rolling out reverses it; peeking
 * lifts the head out of the curled ball for a moment.
 */
public final class BabyArmadilloAnimations {
    /**
     * A half-second loop moving the legs in diagonal pairs: right front with left hind at +25, the
     * other pair at -25, crossing over at 0.25. The tail sways ±7.5 in yaw on the same beat.
     */
    public static final class_7184 ARMADILLO_BABY_WALK = class_7184.class_7185.method_41818(0.5F).method_41817()
            .method_41820("right_front_leg", rotate(rot(0.0F, 25.0F, 0, 0), rot(0.25F, -25.0F, 0, 0), rot(0.5F, 25.0F, 0, 0)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 25.0F, 0, 0), rot(0.25F, -25.0F, 0, 0), rot(0.5F, 25.0F, 0, 0)))
            .method_41820("left_front_leg", rotate(rot(0.0F, -25.0F, 0, 0), rot(0.25F, 25.0F, 0, 0), rot(0.5F, -25.0F, 0, 0)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, -25.0F, 0, 0), rot(0.25F, 25.0F, 0, 0), rot(0.5F, -25.0F, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, 0, -7.5F, 0), rot(0.25F, 0, 7.5F, 0), rot(0.5F, 0, -7.5F, 0)))
            .method_41821();

    /**
     * Over 0.5 seconds the body pitches to 90 and its y offset drops to -2, while the head and
     * tail fold in opposite directions. The legs shrink to scale 0 by 0.3, so they are gone before
     * the curl completes and hold at 0 to the end.
     */
    public static final class_7184 ARMADILLO_BABY_ROLL_UP = class_7184.class_7185.method_41818(0.5F)
            .method_41820("body", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 90.0F, 0, 0)))
            .method_41820("body", translate(pos(0.0F, 0, 0, 0), pos(0.5F, 0, -2.0F, 0)))
            .method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 60.0F, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -60.0F, 0, 0)))
            .method_41820("right_front_leg", scale(size(0.0F, 1, 1, 1), size(0.3F, 0, 0, 0)))
            .method_41820("left_front_leg", scale(size(0.0F, 1, 1, 1), size(0.3F, 0, 0, 0)))
            .method_41820("right_hind_leg", scale(size(0.0F, 1, 1, 1), size(0.3F, 0, 0, 0)))
            .method_41820("left_hind_leg", scale(size(0.0F, 1, 1, 1), size(0.3F, 0, 0, 0)))
            .method_41821();

    /**
     * Runs 0.75 seconds, longer than the roll up. The body, head and tail unfold over the whole
     * length, but the legs stay at scale 0 until 0.45 and grow back only in the last 0.3 seconds,
     * so they reappear late in the unfolding.
     */
    public static final class_7184 ARMADILLO_BABY_ROLL_OUT = class_7184.class_7185.method_41818(0.75F)
            .method_41820("body", rotate(rot(0.0F, 90.0F, 0, 0), rot(0.75F, 0, 0, 0)))
            .method_41820("body", translate(pos(0.0F, 0, -2.0F, 0), pos(0.75F, 0, 0, 0)))
            .method_41820("head", rotate(rot(0.0F, 60.0F, 0, 0), rot(0.75F, 0, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, -60.0F, 0, 0), rot(0.75F, 0, 0, 0)))
            .method_41820("right_front_leg", scale(size(0.0F, 0, 0, 0), size(0.45F, 0, 0, 0), size(0.75F, 1, 1, 1)))
            .method_41820("left_front_leg", scale(size(0.0F, 0, 0, 0), size(0.45F, 0, 0, 0), size(0.75F, 1, 1, 1)))
            .method_41820("right_hind_leg", scale(size(0.0F, 0, 0, 0), size(0.45F, 0, 0, 0), size(0.75F, 1, 1, 1)))
            .method_41820("left_hind_leg", scale(size(0.0F, 0, 0, 0), size(0.45F, 0, 0, 0), size(0.75F, 1, 1, 1)))
            .method_41821();

    /** Held curled throughout; only the head comes out, looks, and goes back. */
    public static final class_7184 ARMADILLO_BABY_PEEK = class_7184.class_7185.method_41818(1.5F)
            .method_41820("body", rotate(rot(0.0F, 90.0F, 0, 0), rot(1.5F, 90.0F, 0, 0)))
            .method_41820("body", translate(pos(0.0F, 0, -2.0F, 0), pos(1.5F, 0, -2.0F, 0)))
            .method_41820("tail", rotate(rot(0.0F, -60.0F, 0, 0), rot(1.5F, -60.0F, 0, 0)))
            .method_41820("head", rotate(rot(0.0F, 60.0F, 0, 0), rot(0.4F, 10.0F, 0, 0), rot(0.7F, 10.0F, 15.0F, 0),
                    rot(1.0F, 10.0F, -15.0F, 0), rot(1.2F, 10.0F, 0, 0), rot(1.5F, 60.0F, 0, 0)))
            .method_41820("right_front_leg", scale(size(0.0F, 0, 0, 0), size(1.5F, 0, 0, 0)))
            .method_41820("left_front_leg", scale(size(0.0F, 0, 0, 0), size(1.5F, 0, 0, 0)))
            .method_41820("right_hind_leg", scale(size(0.0F, 0, 0, 0), size(1.5F, 0, 0, 0)))
            .method_41820("left_hind_leg", scale(size(0.0F, 0, 0, 0), size(1.5F, 0, 0, 0)))
            .method_41821();

    /**
     * Private and empty: only static definitions live here.
     */
    private BabyArmadilloAnimations() {
    }
}
