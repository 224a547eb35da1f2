/*
 * Builds and poses the baby bee model in code. The body, wings and three leg pairs all hang under
 * a part named "bone", so posing bone moves the whole bee. Two calls share state: method_22111
 * stores the roll amount for tickDelta and sets stinger visibility. method_2819 must come after it
 * in each frame, because it reads that stored amount after resetting poses and applying flapping
 * and bobbing. method_2828 draws the whole tree from the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.bee;

import net.minecraft.class_3532;
import net.minecraft.class_4466;
import net.minecraft.class_4495;
import net.minecraft.class_4496;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/** Baby bee model with procedural wing, leg and bobbing animation. */
public final class BabyBeeModel extends class_4495<class_4466> {
    private final class_630 root;
    private final class_630 bone;
    private final class_630 rightWing;
    private final class_630 leftWing;
    private final class_630 frontLeg;
    private final class_630 midLeg;
    private final class_630 backLeg;
    private final class_630 stinger;
    // Roll amount captured in method_22111 for use in method_2819.
    private float rollAmount;

    public BabyBeeModel(class_630 root) {
        // The stinger is looked up under body, and the wings and legs under bone; these names must
        // match createBodyLayer.
        super(root);
        this.root = root;
        this.bone = root.method_32086("bone");
        class_630 body = this.bone.method_32086("body");
        this.stinger = body.method_32086("stinger");
        this.rightWing = this.bone.method_32086("right_wing");
        this.leftWing = this.bone.method_32086("left_wing");
        this.frontLeg = this.bone.method_32086("front_legs");
        this.midLeg = this.bone.method_32086("middle_legs");
        this.backLeg = this.bone.method_32086("back_legs");
    }

    @Override
    public void method_22111(class_4466 bee, float limbAngle, float limbDistance, float tickDelta) {
        super.method_22111(bee, limbAngle, limbDistance, tickDelta);
        this.rollAmount = bee.method_21811(tickDelta);
        // The stinger is hidden once method_21785 returns true; method_2819 sets the same flag
        // again.
        this.stinger.field_3665 = !bee.method_21785();
    }

    @Override
    public void method_2819(class_4466 bee, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        this.root.method_32088().forEach(class_630::method_41923);

        this.stinger.field_3665 = !bee.method_21785();
        // Being grounded needs both the ground flag and a squared velocity below 1.0E-7, so a bee
        // sliding along the ground still counts as airborne and flaps.
        boolean grounded = bee.method_24828() && bee.method_18798().method_1027() < 1.0E-7;
        if (!grounded) {
            // 120.32113 degrees times pi/180 is about 2.1 rad per unit of animationProgress, so
            // one wing cycle takes roughly 3 units.
            float rotation = animationProgress * 120.32113F * 0.017453292F;
            this.rightWing.field_3675 = 0F;
            // Wing roll swings by up to 0.15 pi, about 0.47 rad. The left wing mirrors it with the
            // sign flipped. It also copies the right wing's pitch, which is not set here and so
            // keeps its reset value.
            this.rightWing.field_3674 = class_3532.method_15362(rotation) * 3.1415927F * 0.15F;
            this.leftWing.field_3654 = this.rightWing.field_3654;
            this.leftWing.field_3675 = this.rightWing.field_3675;
            this.leftWing.field_3674 = -this.rightWing.field_3674;
            // 0.7853982 is pi/4, so all three leg pairs hang at 45 degrees while flying.
            this.frontLeg.field_3654 = 0.7853982F;
            this.midLeg.field_3654 = 0.7853982F;
            this.backLeg.field_3654 = 0.7853982F;
        }

        // Bobbing runs only while airborne and while method_29511 is false.
        if (!bee.method_29511() && !grounded) {
            float segmentRange = class_3532.method_15362(animationProgress * 0.18F);
            this.bobUpAndDown(segmentRange, animationProgress);
        }

        // A positive roll amount blends the bone's pitch toward 3.0915928 rad, just under pi,
        // weighted by rollAmount; with zero the pitch is left as set above.
        if (this.rollAmount > 0F) {
            this.bone.field_3654 = class_4496.method_22114(this.bone.field_3654, 3.0915928F, this.rollAmount);
        }
    }

    private void bobUpAndDown(float segmentRange, float animationProgress) {
        // Worked example with segmentRange 1: bone pitch becomes about 0.179 rad and pivot y drops
        // by 0.9. The front legs tilt to about 0.079 rad (pi/8 - 0.1 pi) and the back legs to
        // about 0.628 rad (pi/4 - 0.05 pi). The pivot subtraction cannot accumulate across frames
        // because method_2819 resets poses first.
        this.bone.field_3654 = 0.1F + segmentRange * 3.1415927F * 0.025F;
        this.bone.field_3656 -= class_3532.method_15362(animationProgress * 0.18F) * 0.9F;
        this.frontLeg.field_3654 = -segmentRange * 3.1415927F * 0.1F + 0.3926991F;
        this.backLeg.field_3654 = -segmentRange * 3.1415927F * 0.05F + 0.7853982F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        // Draws the whole root tree in one call, passing light, overlay and color through
        // unchanged.
        this.root.method_22699(poseStack, vertexConsumer, light, overlay, color);
    }

    /**
     * The bone's pivot sits at y 19.6667 and the body is offset behind and below it, so rotating
     * bone swings the body around that point.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        class_5610 bone = root.method_32117(
            "bone",
            class_5606.method_32108()
                .method_32101(6, 12).method_32097(1F, -1.6667F, -2.1633F, 1F, 2F, 2F)
                .method_32101(0, 12).method_32097(-2F, -1.6667F, -2.1933F, 1F, 2F, 2F),
            class_5603.method_32090(0F, 19.6667F, -1.8567F)
        );

        class_5610 body = bone.method_32117(
            "body",
            class_5606.method_32108().method_32101(0, 0).method_32097(-2F, -2F, -2.5F, 4F, 4F, 5F),
            class_5603.method_32090(0F, 1.3333F, 2.3567F)
        );

        body.method_32117(
            "stinger",
            class_5606.method_32108().method_32101(13, 2).method_32097(0F, -0.5F, 0F, 0F, 1F, 1F),
            class_5603.method_32090(0F, 0.5F, 2.5F)
        );
        // Both antennae are empty parts placed at the body's pivot, with no boxes.
        body.method_32117("left_antenna", class_5606.method_32108(), class_5603.field_27701);
        body.method_32117("right_antenna", class_5606.method_32108(), class_5603.field_27701);

        bone.method_32117(
            "right_wing",
            class_5606.method_32108().method_32101(3, 9).method_32097(-3F, 0F, 0F, 3F, 0F, 3F),
            class_5603.method_32091(-1F, -0.6667F, 0.8567F, 0.2182F, 0.3491F, 0F)
        );
        // The left wing's texture is flipped by mirroring, and mirroring is switched off again
        // after its box.
        bone.method_32117(
            "left_wing",
            class_5606.method_32108().method_32101(-3, 9).method_32096().method_32097(0F, 0F, 0F, 3F, 0F, 3F).method_32106(false),
            class_5603.method_32091(1F, -0.6667F, 0.8567F, 0.2182F, -0.3491F, 0F)
        );

        bone.method_32117(
            "front_legs",
            class_5606.method_32108().method_32101(13, 0).method_32097(-1.5F, 0F, 0F, 3F, 1F, 0F),
            class_5603.method_32090(0F, 3.3333F, 1.8567F)
        );
        bone.method_32117(
            "middle_legs",
            class_5606.method_32108().method_32101(13, 1).method_32097(-1.5F, 0F, 0F, 3F, 1F, 0F),
            class_5603.method_32090(0F, 3.3333F, 2.8567F)
        );
        bone.method_32117(
            "back_legs",
            class_5606.method_32108().method_32101(13, 2).method_32097(-1.5F, 0F, 0F, 3F, 1F, 0F),
            class_5603.method_32090(0F, 3.3333F, 3.8567F)
        );

        // The texture is 32 by 32.
        return class_5607.method_32110(mesh, 32, 32);
    }
}
