/*
 * Builds and animates a smaller hoglin mesh. createBodyLayer defines the named part tree on a
 * 64×64 texture. The constructor fetches those parts by name, and method_2819 poses them each
 * frame from the walk cycle, head yaw and the entity's tick count from method_24657. method_2828
 * then draws the whole tree from the root. The names fetched in the constructor must match the
 * ones created in createBodyLayer.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1308;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4791;
import net.minecraft.class_5137;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * The entity type must be both a class_1308 and a class_5137, which is what lets method_2819 call
 * method_24657 on it.
 */
public final class BabyHoglinModel<T extends class_1308 & class_5137> extends class_4791<T> {
    private final class_630 root;
    private final class_630 babyHead;
    private final class_630 rightEar;
    private final class_630 leftEar;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;

    public BabyHoglinModel(class_630 root) {
        super(root);
        this.root = root;
        // The ears are fetched from the head part, not the root, because createBodyLayer adds them
        // as children of "head".
        this.babyHead = root.method_32086("head");
        this.rightEar = this.babyHead.method_32086("right_ear");
        this.leftEar = this.babyHead.method_32086("left_ear");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
    }

    @Override
    public void method_2819(T entity, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // Resets every part in the tree first; the head's pivot change below uses +=, so without
        // the reset it would pile up from frame to frame.
        this.root.method_32088().forEach(class_630::method_41923);
        // Ear roll rests at ±0.6981317 rad and sways with the sine of walk position scaled by walk
        // speed; the two ears get opposite signs so they mirror, and at walkSpeed 0 they sit at
        // the rest angle.
        this.rightEar.field_3674 = -0.6981317F - walkSpeed * class_3532.method_15374(walkPos);
        this.leftEar.field_3674 = 0.6981317F + walkSpeed * class_3532.method_15374(walkPos);
        this.babyHead.field_3675 = yaw * 0.017453292F;
        int ticks = ((class_5137)entity).method_24657();
        // Rises and falls over the tick count: ticks 0 gives 0, ticks 5 gives 1, ticks 10 gives 0
        // again, and ticks 15 gives -1.
        float headbutt = 1.0F - class_3532.method_15382(10 - 2 * ticks) / 10.0F;
        // Head pitch is interpolated from 0.87266463 (the same tilt as the head's layer pose)
        // toward -0.34906584 as headbutt grows, and the pivot drops by up to 2.5 units at the
        // peak.
        this.babyHead.field_3654 = class_3532.method_16439(headbutt, 0.87266463F, -0.34906584F);
        this.babyHead.field_3656 += headbutt * 2.5F;
        // Front legs swing on cosines half a turn apart; each hind leg copies the opposite front
        // leg, giving a diagonal gait whose size scales with walk speed.
        this.rightFrontLeg.field_3654 = class_3532.method_15362(walkPos) * 1.2F * walkSpeed;
        this.leftFrontLeg.field_3654 = class_3532.method_15362(walkPos + 3.1415927F) * 1.2F * walkSpeed;
        this.rightHindLeg.field_3654 = this.leftFrontLeg.field_3654;
        this.leftHindLeg.field_3654 = this.rightFrontLeg.field_3654;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    /**
     * Each cuboid is textured from its uv origin; the part names given here are the ones the
     * constructor looks up.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-5.0F, -2.2605F, -10.547F, 10.0F, 4.0F, 12.0F).method_32101(44, 29).method_32097(-7.0F, -4.0981F, -8.4879F, 2.0F, 5.0F, 2.0F).method_32101(52, 29).method_32097(5.0F, -4.0981F, -8.4879F, 2.0F, 5.0F, 2.0F), class_5603.method_32091(0.0F, 13.0F, -7.0F, 0.8727F, 0.0F, 0.0F));
        // The second cuboid has zero width, making a flat plane above the body; both body boxes
        // are grown by 0.02.
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 16).method_32098(-4.0F, -14.0F, -7.0F, 8.0F, 8.0F, 14.0F, new class_5605(0.02F)).method_32101(24, 39).method_32098(0.0F, -18.0F, -8.0F, 0.0F, 6.0F, 11.0F, new class_5605(0.02F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        // "mane" is added as a child of body with no cuboids, so it draws nothing.
        body.method_32117("mane", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("right_ear", class_5606.method_32108().method_32101(32, 5).method_32097(-5.1F, -0.5F, -2.0F, 6.0F, 1.0F, 4.0F), class_5603.method_32091(-5.0F, -1.0F, -1.5F, 0.0F, 0.0F, -0.8727F));
        // Mirroring is switched on for the left ear's cuboid and off again right after, so only
        // that cuboid is mirrored.
        head.method_32117("left_ear", class_5606.method_32108().method_32101(32, 0).method_32096().method_32097(-0.9F, -0.5F, -2.0F, 6.0F, 1.0F, 4.0F).method_32106(false), class_5603.method_32091(5.0F, -1.0F, -1.5F, 0.0F, 0.0F, 0.8727F));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(0, 47).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), class_5603.method_32090(-2.5F, 18.0F, 4.5F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(12, 47).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), class_5603.method_32090(2.5F, 18.0F, 4.5F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(0, 38).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), class_5603.method_32090(-2.5F, 18.0F, -4.5F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(12, 38).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), class_5603.method_32090(2.5F, 18.0F, -4.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }
}
