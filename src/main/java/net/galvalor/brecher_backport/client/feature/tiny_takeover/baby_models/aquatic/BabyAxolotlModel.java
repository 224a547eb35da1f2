/*
 * Builds and animates the baby axolotl model. createBodyLayer defines the part tree on a 32x32
 * texture, with every part under a child named "root". The constructor keeps that child, and
 * method_32008 returns it as the model's part. Each frame, method_2819 resets every pose and then
 * applies keyframe animations. Each animation is tied to one AxolotlBabyAnimationState, read from
 * the controller that the entity exposes through BabyAxolotlAnimationAccess.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import net.minecraft.class_1921;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5762;
import net.minecraft.class_630;
import net.minecraft.class_7094;
import net.galvalor.brecher_backport.Constants;

/** Baby axolotl model driven by the baby axolotl animation states. */
public final class BabyAxolotlModel extends class_5597<class_5762> {
    public static final class_5601 LAYER = new class_5601(Constants.id("axolotl_baby"), "main");

    private final class_630 root;

    public BabyAxolotlModel(class_630 root) {
        super(class_1921::method_23576);
        // The passed part must hold a child named "root", as createBodyLayer builds it; only that
        // subtree is kept and posed.
        this.root = root.method_32086("root");
    }

    @Override
    public void method_2819(class_5762 axolotl, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Every part is reset first so that offsets applied in the previous frame do not pile up
        // with this frame's animations.
        this.root.method_32088().forEach(class_630::method_41923);

        // The cast requires the axolotl entity to implement BabyAxolotlAnimationAccess; otherwise
        // it throws ClassCastException.
        AxolotlBabyAnimationController baby = ((BabyAxolotlAnimationAccess) axolotl).brecherBackport$babyAxolotlAnimations();
        // Ground walking is driven by limb movement rather than by the state's own clock, so here
        // the state is only checked for whether it is running.
        boolean onGround = baby.state(AxolotlBabyAnimationState.WALK_ON_GROUND).method_41327();
        if (onGround) {
            // limbAngle goes through terminalWalkPosition before use, while limbDistance and the
            // constants 15 and 30 are passed straight to the base walking animation.
            this.method_48741(BabyAxolotlAnimations.AXOLOTL_WALK_FLOOR, BabyMobModelsAquaticAnimationParity.terminalWalkPosition(limbAngle), limbDistance, 15F, 30F);
        }

        // Each remaining call advances its state to animationProgress and applies its animation
        // while that state runs; several can run together and are applied in this order.
        this.method_43781(baby.state(AxolotlBabyAnimationState.SWIM), BabyAxolotlAnimations.BABY_AXOLOTL_SWIM, animationProgress);
        // Driven by the WALK_UNDERWATER state, separate from the ground walk above.
        this.method_43781(underwaterWalkDefinitionClock(baby), BabyAxolotlAnimations.WALK_FLOOR_UNDERWATER, animationProgress);
        this.method_43781(baby.state(AxolotlBabyAnimationState.IDLE_ON_GROUND), BabyAxolotlAnimations.BABY_AXOLOTL_IDLE_FLOOR, animationProgress);
        this.method_43781(baby.state(AxolotlBabyAnimationState.IDLE_UNDERWATER), BabyAxolotlAnimations.IDLE_UNDERWATER, animationProgress);
        this.method_43781(baby.state(AxolotlBabyAnimationState.IDLE_UNDERWATER_ON_GROUND), BabyAxolotlAnimations.IDLE_FLOOR_UNDERWATER, animationProgress);
        this.method_43781(baby.state(AxolotlBabyAnimationState.PLAY_DEAD), BabyAxolotlAnimations.BABY_AXOLOTL_PLAY_DEAD, animationProgress);
    }

    /**
     * Returns the "root" child, not the part passed to the constructor.
     */
    public class_630 method_32008() {
        return this.root;
    }

    /** The underwater walk animation uses the {@link AxolotlBabyAnimationState#WALK_UNDERWATER} state. */
    static class_7094 underwaterWalkDefinitionClock(AxolotlBabyAnimationController baby) {
        return baby.state(AxolotlBabyAnimationState.WALK_UNDERWATER);
    }

    /**
     * The root pivot sits at y 24, and every other offset below is relative to its parent's pivot.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 rootPart = mesh.method_32111();
        class_5610 root = rootPart.method_32117(
            "root",
            class_5606.method_32108(),
            class_5603.method_32090(0F, 24F, 0F)
        );

        // The body holds two boxes: a 4x2x6 trunk and a zero-width 3x5 fin along its centre line.
        class_5610 body = root.method_32117(
            "body",
            class_5606.method_32108()
                .method_32101(0, 0).method_32098(-2F, -0.75F, -2.75F, 4F, 2F, 6F, class_5605.field_27715)
                .method_32101(0, 12).method_32098(0F, -1.75F, -2.75F, 0F, 3F, 5F, class_5605.field_27715),
            class_5603.method_32090(0F, -1.25F, 1.75F)
        );

        body.method_32117(
            "right_front_leg",
            class_5606.method_32108()
                .method_32101(20, 16).method_32098(-3F, 0F, -0.5F, 3F, 0F, 1F, class_5605.field_27715),
            class_5603.method_32090(-2F, 0.25F, -1.25F)
        );

        // The right hind leg is an empty pivot rotated about pi/2 (1.5708 rad) on y and z. Its box
        // sits on the child right_leg_r1, which has its own rotation, so the pivot and the box
        // turn separately.
        class_5610 rightHindLeg = body.method_32117(
            "right_hind_leg",
            class_5606.method_32108(),
            class_5603.method_32091(-2F, 0.25F, 1.75F, 0F, 1.5708F, 1.5708F)
        );
        rightHindLeg.method_32117(
            "right_leg_r1",
            class_5606.method_32108()
                .method_32101(20, 14).method_32098(0F, 0F, -0.5F, 3F, 0F, 1F, class_5605.field_27715),
            class_5603.method_32091(0F, 0F, 0F, -1.5708F, 0F, 1.5708F)
        );

        // The left legs use the same flat 3x0x1 box as the right front leg, but it starts at x 0
        // instead of -3, so it extends toward positive x.
        body.method_32117(
            "left_front_leg",
            class_5606.method_32108()
                .method_32101(20, 13).method_32098(0F, 0F, -0.5F, 3F, 0F, 1F, class_5605.field_27715),
            class_5603.method_32090(2F, 0.25F, -1.25F)
        );

        body.method_32117(
            "left_hind_leg",
            class_5606.method_32108()
                .method_32101(20, 14).method_32098(0F, 0F, -0.5F, 3F, 0F, 1F, class_5605.field_27715),
            class_5603.method_32090(2F, 0.25F, 1.75F)
        );

        body.method_32117(
            "tail",
            class_5606.method_32108()
                .method_32101(10, 9).method_32098(0F, -1.5F, -1F, 0F, 3F, 8F, class_5605.field_27715),
            class_5603.method_32090(0F, -0.25F, 3.25F)
        );

        // The head hangs from the body's front at z -2.75. The three gill planes are its children,
        // so they follow any head rotation.
        class_5610 head = body.method_32117(
            "head",
            class_5606.method_32108()
                .method_32101(0, 8).method_32098(-3F, -2F, -4F, 6F, 3F, 4F, class_5605.field_27715),
            class_5603.method_32090(0F, 0.25F, -2.75F)
        );

        head.method_32117(
            "left_gills",
            class_5606.method_32108()
                .method_32101(20, 8).method_32098(0F, -3.5F, 0F, 3F, 5F, 0F, class_5605.field_27715),
            class_5603.method_32090(3F, -0.5F, -2F)
        );
        head.method_32117(
            "right_gills",
            class_5606.method_32108()
                .method_32101(20, 3).method_32098(-3F, -3.5F, 0F, 3F, 5F, 0F, class_5605.field_27715),
            class_5603.method_32090(-3F, -0.5F, -2F)
        );
        head.method_32117(
            "top_gills",
            class_5606.method_32108()
                .method_32101(20, 0).method_32098(-3F, -3F, 0F, 6F, 3F, 0F, class_5605.field_27715),
            class_5603.method_32090(0F, -2F, -2F)
        );

        // The texture is 32 by 32, and every uv offset above must fit inside it.
        return class_5607.method_32110(mesh, 32, 32);
    }
}
