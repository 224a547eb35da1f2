/*
 * Poses and draws a smaller panda mesh. method_2816 reads the entity's sitting and lying-on-back
 * progress for the partial tick into two fields. method_2819 then builds the pose in layers: look
 * direction and walk cycle first, then head and leg overrides for the entity's states, and finally
 * blends toward sitting and lying. Because method_2819 reads those fields, method_2816 has to run
 * first each frame; otherwise it sees the previous frame's values, or 0 before the first call.
 * createBodyLayer supplies the parts the inherited fields refer to.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1440;
import net.minecraft.class_3532;
import net.minecraft.class_4496;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_586;
import net.minecraft.class_630;

public final class BabyPandaModel extends class_586<class_1440> {
    private final class_630 root;
    /**
     * Sitting and lying progress cached by method_2816 for method_2819; at 0 the matching blend
     * block is skipped entirely.
     */
    private float babySitAmount;
    private float babyLieOnBackAmount;

    public BabyPandaModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_2816(class_1440 panda, float walkPos, float walkSpeed, float partialTick) {
        this.babySitAmount = panda.method_6534(partialTick);
        this.babyLieOnBackAmount = panda.method_6555(partialTick);
    }

    @Override
    public void method_2819(class_1440 panda, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // Every part is reset before posing, so the lerps below always start from the layer's rest
        // pivots.
        this.root.method_32088().forEach(class_630::method_41923);
        // Pitch and yaw arrive in degrees; 0.017453292 is π/180, turning them into radians.
        this.field_3535.field_3654 = pitch * 0.017453292F;
        this.field_3535.field_3675 = yaw * 0.017453292F;
        this.field_27476.field_3654 = class_3532.method_15362(walkPos * 0.6662F) * 1.4F * walkSpeed;
        this.field_27477.field_3654 = class_3532.method_15362(walkPos * 0.6662F + 3.1415927F) * 1.4F * walkSpeed;
        this.field_27478.field_3654 = this.field_27477.field_3654;
        this.field_27479.field_3654 = this.field_27476.field_3654;
        // While method_6521 reports a positive count, the head yaw and roll wobble with age, and
        // the front legs take over from the walk cycle, swinging in opposite directions.
        if (panda.method_6521() > 0) {
            this.field_3535.field_3675 = 0.35F * class_3532.method_15374(0.6F * age);
            this.field_3535.field_3674 = 0.35F * class_3532.method_15374(0.6F * age);
            this.field_27478.field_3654 = -0.75F * class_3532.method_15374(0.3F * age);
            this.field_27479.field_3654 = 0.75F * class_3532.method_15374(0.3F * age);
        }
        // The sneeze head tilt ramps down to -π/4 over counts 0–14 (count 7 gives about -0.393)
        // and returns over 15–19 (count 17 gives progress 0.4 and pitch about -0.471). From 20 on,
        // the earlier pitch is kept.
        if (panda.method_6545()) {
            int sneeze = panda.method_6532();
            if (sneeze < 15) {
                this.field_3535.field_3654 = -0.7853982F * sneeze / 14.0F;
            } else if (sneeze < 20) {
                float progress = (sneeze - 15) / 5.0F;
                this.field_3535.field_3654 = -0.7853982F + 0.7853982F * progress;
            }
        }
        // The sit pose blends the body pitch and the pivots of the body, head and legs by the sit
        // amount. At 0.5 the head's z pivot lands halfway to -11.5. The leg roll values are set in
        // full, whatever the amount.
        if (this.babySitAmount > 0.0F) {
            this.field_3538.field_3654 = class_4496.method_22114(this.field_3538.field_3654, 0.17453292F, this.babySitAmount);
            this.field_3538.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_3538.field_3655, -1.5F);
            this.field_3535.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_3535.field_3655, -11.5F);
            this.field_3535.field_3656 = class_3532.method_16439(this.babySitAmount, this.field_3535.field_3656, 17.5F);
            this.field_27478.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_27478.field_3655, -5.0F);
            this.field_27479.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_27479.field_3655, -5.0F);
            this.field_27476.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_27476.field_3655, 3.0F);
            this.field_27477.field_3655 = class_3532.method_16439(this.babySitAmount, this.field_27477.field_3655, 3.0F);
            this.field_27478.field_3674 = -0.27079642F;
            this.field_27479.field_3674 = 0.27079642F;
            this.field_27476.field_3674 = 0.5707964F;
            this.field_27477.field_3674 = -0.5707964F;
            // These two checks override head and front-leg pitch while sitting; if both are true,
            // the fixed values of the second win.
            if (panda.method_6527()) {
                this.field_3535.field_3654 = 1.5707964F + 0.2F * class_3532.method_15374(age * 0.6F);
                this.field_27478.field_3654 = -0.4F - 0.2F * class_3532.method_15374(age * 0.6F);
                this.field_27479.field_3654 = -0.4F - 0.2F * class_3532.method_15374(age * 0.6F);
            }
            if (panda.method_6524()) {
                this.field_3535.field_3654 = 2.1707964F;
                this.field_27478.field_3654 = -0.9F;
                this.field_27479.field_3654 = -0.9F;
            }
        }
        // Lying on back replaces all four leg pitches with slow age-driven waves and blends head
        // pitch toward π/2 by the lie amount.
        if (this.babyLieOnBackAmount > 0.0F) {
            this.field_27476.field_3654 = -0.6F * class_3532.method_15374(age * 0.15F);
            this.field_27477.field_3654 = 0.6F * class_3532.method_15374(age * 0.15F);
            this.field_27478.field_3654 = 0.3F * class_3532.method_15374(age * 0.25F);
            this.field_27479.field_3654 = -0.3F * class_3532.method_15374(age * 0.25F);
            this.field_3535.field_3654 = class_4496.method_22114(this.field_3535.field_3654, 1.5707964F, this.babyLieOnBackAmount);
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    /**
     * Builds a 64×64 textured layer; the head combines its main box with a snout box and two ear
     * boxes.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 11).method_32097(-4.5F, -3.5F, -5.5F, 9.0F, 7.0F, 11.0F), class_5603.method_32090(0.0F, 18.5F, 2.5F));
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.5F, -3.0F, -5.0F, 7.0F, 6.0F, 5.0F).method_32101(24, 6).method_32097(-2.0F, 1.0F, -6.0F, 4.0F, 2.0F, 1.0F).method_32101(24, 0).method_32097(-4.5F, -4.0F, -3.5F, 3.0F, 3.0F, 1.0F).method_32101(33, 0).method_32097(1.5F, -4.0F, -3.5F, 3.0F, 3.0F, 1.0F), class_5603.method_32090(0.0F, 19.0F, -3.0F));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(0, 34).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F), class_5603.method_32090(-3.0F, 22.0F, 6.5F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(12, 34).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F), class_5603.method_32090(3.0F, 22.0F, 6.5F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(0, 29).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F), class_5603.method_32090(-3.0F, 22.0F, -1.5F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(12, 29).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F), class_5603.method_32090(3.0F, 22.0F, -1.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }
}
