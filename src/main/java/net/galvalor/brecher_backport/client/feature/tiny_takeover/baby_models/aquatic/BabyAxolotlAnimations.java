/*
 * Holds seven keyframe animations, each built once when the class loads. The builder takes the
 * length in seconds, is marked looping, gets one channel per bone and property, and is built. The
 * Keyframes helpers take a time in seconds and then three per-axis values: rot for rotation, pos
 * for offset and size for scale. Every loop ends on the values it starts with, so wrapping back to
 * time zero causes no jump. The underwater walk stretches the land walk's 1.0 seconds to 1.5, with
 * its middle keyframe at 0.75. Play dead repeats one pose at both keyframes, so looping it just
 * holds that pose.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;
import static net.galvalor.brecher_backport.client.model.Keyframes.translate;
import static net.galvalor.brecher_backport.client.model.Keyframes.scale;
import static net.galvalor.brecher_backport.client.model.Keyframes.rot;
import static net.galvalor.brecher_backport.client.model.Keyframes.pos;
import static net.galvalor.brecher_backport.client.model.Keyframes.size;

import net.minecraft.class_7184;

/**
 * Keyframe animations of {@link BabyAxolotlModel}; bones are its part names. The gills flutter in
 * every idle loop, faster under water.
 */
public final class BabyAxolotlAnimations {
    /** A waddle on land: legs step in diagonal pairs and the body and tail swing side to side. */
    public static final class_7184 AXOLOTL_WALK_FLOOR = class_7184.class_7185.method_41818(1.0F).method_41817()
            .method_41820("right_front_leg", rotate(rot(0.0F, 0, 40.0F, -20.0F), rot(0.5F, 0, -40.0F, -20.0F), rot(1.0F, 0, 40.0F, -20.0F)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 0, 40.0F, 20.0F), rot(0.5F, 0, -40.0F, 20.0F), rot(1.0F, 0, 40.0F, 20.0F)))
            .method_41820("left_front_leg", rotate(rot(0.0F, 0, -40.0F, 20.0F), rot(0.5F, 0, 40.0F, 20.0F), rot(1.0F, 0, -40.0F, 20.0F)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, 0, -40.0F, -20.0F), rot(0.5F, 0, 40.0F, -20.0F), rot(1.0F, 0, -40.0F, -20.0F)))
            .method_41820("body", rotate(rot(0.0F, 0, 7.5F, 0), rot(0.5F, 0, -7.5F, 0), rot(1.0F, 0, 7.5F, 0)))
            .method_41820("tail", rotate(rot(0.0F, 0, -20.0F, 0), rot(0.5F, 0, 20.0F, 0), rot(1.0F, 0, -20.0F, 0)))
            .method_41821();

    /** The same waddle under water, slower and with the legs reaching further. */
    public static final class_7184 WALK_FLOOR_UNDERWATER = class_7184.class_7185.method_41818(1.5F).method_41817()
            .method_41820("right_front_leg", rotate(rot(0.0F, 0, 55.0F, -20.0F), rot(0.75F, 0, -55.0F, -20.0F), rot(1.5F, 0, 55.0F, -20.0F)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 0, 55.0F, 20.0F), rot(0.75F, 0, -55.0F, 20.0F), rot(1.5F, 0, 55.0F, 20.0F)))
            .method_41820("left_front_leg", rotate(rot(0.0F, 0, -55.0F, 20.0F), rot(0.75F, 0, 55.0F, 20.0F), rot(1.5F, 0, -55.0F, 20.0F)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, 0, -55.0F, -20.0F), rot(0.75F, 0, 55.0F, -20.0F), rot(1.5F, 0, -55.0F, -20.0F)))
            .method_41820("tail", rotate(rot(0.0F, 0, -25.0F, 0), rot(0.75F, 0, 25.0F, 0), rot(1.5F, 0, -25.0F, 0)))
            .method_41821();

    /** Swimming: legs folded back along the body, the whole body and tail undulating. */
    public static final class_7184 BABY_AXOLOTL_SWIM = class_7184.class_7185.method_41818(1.0F).method_41817()
            .method_41820("right_front_leg", rotate(rot(0.0F, 0, 0, -90.0F), rot(1.0F, 0, 0, -90.0F)))
            .method_41820("left_front_leg", rotate(rot(0.0F, 0, 0, 90.0F), rot(1.0F, 0, 0, 90.0F)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, 0, 0, -90.0F), rot(1.0F, 0, 0, -90.0F)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 0, 0, 90.0F), rot(1.0F, 0, 0, 90.0F)))
            .method_41820("body", rotate(rot(0.0F, 5.0F, 0, 0), rot(0.5F, -5.0F, 0, 0), rot(1.0F, 5.0F, 0, 0)))
            .method_41820("head", rotate(rot(0.0F, -5.0F, 0, 0), rot(0.5F, 5.0F, 0, 0), rot(1.0F, -5.0F, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, -25.0F, 0, 0), rot(0.5F, 25.0F, 0, 0), rot(1.0F, -25.0F, 0, 0)))
            .method_41821();

    /** Resting on land: slow breathing and a lazy tail curl. */
    public static final class_7184 BABY_AXOLOTL_IDLE_FLOOR = class_7184.class_7185.method_41818(3.0F).method_41817()
            .method_41820("body", scale(size(0.0F, 1, 1, 1), size(1.5F, 1.03F, 1.03F, 1), size(3.0F, 1, 1, 1)))
            .method_41820("tail", rotate(rot(0.0F, 0, 0, 0), rot(1.5F, 0, 10.0F, 0), rot(3.0F, 0, 0, 0)))
            .method_41820("left_gills", rotate(rot(0.0F, 0, 0, 0), rot(1.5F, 0, -10.0F, 0), rot(3.0F, 0, 0, 0)))
            .method_41820("right_gills", rotate(rot(0.0F, 0, 0, 0), rot(1.5F, 0, 10.0F, 0), rot(3.0F, 0, 0, 0)))
            .method_41821();

    /** Hovering in open water: the body bobs and the gills flutter. */
    public static final class_7184 IDLE_UNDERWATER = class_7184.class_7185.method_41818(2.0F).method_41817()
            .method_41820("body", translate(pos(0.0F, 0, 0, 0), pos(1.0F, 0, 0.5F, 0), pos(2.0F, 0, 0, 0)))
            .method_41820("tail", rotate(rot(0.0F, -10.0F, 0, 0), rot(1.0F, 10.0F, 0, 0), rot(2.0F, -10.0F, 0, 0)))
            .method_41820("left_gills", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 0, -20.0F, 0), rot(1.0F, 0, 0, 0), rot(1.5F, 0, -20.0F, 0),
                    rot(2.0F, 0, 0, 0)))
            .method_41820("right_gills", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 0, 20.0F, 0), rot(1.0F, 0, 0, 0), rot(1.5F, 0, 20.0F, 0),
                    rot(2.0F, 0, 0, 0)))
            .method_41820("top_gills", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -20.0F, 0, 0), rot(1.0F, 0, 0, 0), rot(1.5F, -20.0F, 0, 0),
                    rot(2.0F, 0, 0, 0)))
            .method_41821();

    /** Resting on the bottom under water: gills flutter, the tail drifts. */
    public static final class_7184 IDLE_FLOOR_UNDERWATER = class_7184.class_7185.method_41818(2.0F).method_41817()
            .method_41820("tail", rotate(rot(0.0F, 0, -10.0F, 0), rot(1.0F, 0, 10.0F, 0), rot(2.0F, 0, -10.0F, 0)))
            .method_41820("left_gills", rotate(rot(0.0F, 0, 0, 0), rot(1.0F, 0, -15.0F, 0), rot(2.0F, 0, 0, 0)))
            .method_41820("right_gills", rotate(rot(0.0F, 0, 0, 0), rot(1.0F, 0, 15.0F, 0), rot(2.0F, 0, 0, 0)))
            .method_41820("top_gills", rotate(rot(0.0F, 0, 0, 0), rot(1.0F, -15.0F, 0, 0), rot(2.0F, 0, 0, 0)))
            .method_41821();

    /** Playing dead: rolled onto its back, legs limp, held while the state lasts. */
    public static final class_7184 BABY_AXOLOTL_PLAY_DEAD = class_7184.class_7185.method_41818(0.5F).method_41817()
            .method_41820("body", rotate(rot(0.0F, 0, 0, 180.0F), rot(0.5F, 0, 0, 180.0F)))
            .method_41820("body", translate(pos(0.0F, 0, -2.0F, 0), pos(0.5F, 0, -2.0F, 0)))
            .method_41820("right_front_leg", rotate(rot(0.0F, 0, 0, -30.0F), rot(0.5F, 0, 0, -30.0F)))
            .method_41820("left_front_leg", rotate(rot(0.0F, 0, 0, 30.0F), rot(0.5F, 0, 0, 30.0F)))
            .method_41820("right_hind_leg", rotate(rot(0.0F, 0, 0, -30.0F), rot(0.5F, 0, 0, -30.0F)))
            .method_41820("left_hind_leg", rotate(rot(0.0F, 0, 0, 30.0F), rot(0.5F, 0, 0, 30.0F)))
            .method_41821();

    /**
     * Private and empty: the class only holds static definitions and is never instantiated.
     */
    private BabyAxolotlAnimations() {
    }
}
