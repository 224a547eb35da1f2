/*
 * Poses and draws a smaller polar bear mesh. method_2819 sets head look and a diagonal walk cycle
 * on the inherited part fields. It then layers a standing pose whose strength comes from the
 * bear's method_6601 progress at the current partial tick. createBodyLayer defines the named parts
 * on a 64×64 texture. method_2828 draws everything from the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1456;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_590;
import net.minecraft.class_630;

public final class BabyPolarBearModel extends class_590<class_1456> {
    private final class_630 root;

    public BabyPolarBearModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_2819(class_1456 bear, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // The resets matter here because the standing pose below adjusts pivots and rotations with
        // += and -=, which would otherwise add up across frames.
        this.root.method_32088().forEach(class_630::method_41923);
        this.field_3535.field_3654 = pitch * 0.017453292F;
        this.field_3535.field_3675 = yaw * 0.017453292F;
        this.field_27476.field_3654 = class_3532.method_15362(walkPos * 0.6662F) * 1.4F * walkSpeed;
        this.field_27477.field_3654 = class_3532.method_15362(walkPos * 0.6662F + 3.1415927F) * 1.4F * walkSpeed;
        this.field_27478.field_3654 = this.field_27477.field_3654;
        this.field_27479.field_3654 = this.field_27476.field_3654;
        // age carries a fraction of a tick on top of the whole-tick counter field_6012, so
        // subtracting that counter leaves the partial tick; age 40.3 with a counter of 40 gives
        // 0.3.
        float partialTick = age - bear.field_6012;
        float stand = bear.method_6601(partialTick);
        // Squaring eases the pose in. A progress of 0.5 becomes 0.25, which tilts the body back by
        // about 0.275 rad, lifts the head by 6 units and pushes it 3.25 forward.
        stand *= stand;
        this.field_3538.field_3654 -= stand * 3.1415927F * 0.35F;
        this.field_3538.field_3656 += stand;
        // The right front leg's pivot is moved first. The left front leg then copies that pivot,
        // but lowers its own pitch separately so it keeps its walk-cycle swing.
        this.field_27478.field_3656 -= stand * 10.0F;
        this.field_27478.field_3655 += stand * 2.0F;
        this.field_27478.field_3654 -= stand * 3.1415927F * 0.45F;
        this.field_27479.field_3656 = this.field_27478.field_3656;
        this.field_27479.field_3655 = this.field_27478.field_3655;
        this.field_27479.field_3654 -= stand * 3.1415927F * 0.45F;
        // Head pitch rises by 0.15π times stand on top of the look pitch set earlier, keeping the
        // head level while the body rears.
        this.field_3535.field_3656 -= stand * 24.0F;
        this.field_3535.field_3655 += stand * 13.0F;
        this.field_3535.field_3654 += stand * 3.1415927F * 0.15F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        // The root call draws the whole tree, so every child part set up in createBodyLayer is
        // rendered.
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    /**
     * The head combines the main box, a muzzle box and two ear boxes. The legs are 3×3×3 boxes
     * pivoted at y 21.5, with x ±2.5 and z ±4.5.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 9).method_32097(-4.0F, -3.5F, -6.0F, 8.0F, 7.0F, 12.0F), class_5603.method_32090(0.0F, 17.5F, 0.0F));
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0F, -2.625F, -4.25F, 6.0F, 5.0F, 4.0F).method_32101(20, 3).method_32097(-2.0F, 0.375F, -6.25F, 4.0F, 2.0F, 2.0F).method_32101(20, 0).method_32097(-4.0F, -3.625F, -2.75F, 2.0F, 2.0F, 1.0F).method_32101(26, 0).method_32097(2.0F, -3.625F, -2.75F, 2.0F, 2.0F, 1.0F), class_5603.method_32090(0.0F, 18.625F, -5.75F));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(0, 34).method_32097(-1.5F, -0.5F, -1.5F, 3.0F, 3.0F, 3.0F), class_5603.method_32090(-2.5F, 21.5F, 4.5F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(12, 34).method_32097(-1.5F, -0.5F, -1.5F, 3.0F, 3.0F, 3.0F), class_5603.method_32090(2.5F, 21.5F, 4.5F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(0, 28).method_32097(-1.5F, -0.5F, -1.5F, 3.0F, 3.0F, 3.0F), class_5603.method_32090(-2.5F, 21.5F, -4.5F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(12, 28).method_32097(-1.5F, -0.5F, -1.5F, 3.0F, 3.0F, 3.0F), class_5603.method_32090(2.5F, 21.5F, -4.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }
}
