/*
 * Builds and animates a baby llama model from named parts, with a plain layer and a decor layer
 * that is inflated by 0.2. createBodyLayer adds each part under a string name, and the constructor
 * later looks up the same names in the baked root, so the two must stay in step. Each frame,
 * method_2819 resets every part to its pose, then turns the head to the look angles and swings the
 * legs in diagonal pairs. method_2828 draws the whole tree through the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1501;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;

public final class BabyLlamaModel extends class_583<class_1501> {
    /**
     * Both layers use the same model id and differ only by layer name, so the plain and decor
     * meshes are registered separately.
     */
    public static final class_5601 LAYER = new class_5601(Constants.id("llama_baby"), "main");
    public static final class_5601 DECOR_LAYER = new class_5601(Constants.id("llama_baby"), "decor");

    private final class_630 root;
    private final class_630 head;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;
    private final class_630 rightChest;
    private final class_630 leftChest;

    /**
     * Only animated parts are kept. The "body" part is drawn through the root, but no field holds
     * it.
     */
    public BabyLlamaModel(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
        this.rightChest = root.method_32086("right_chest");
        this.leftChest = root.method_32086("left_chest");
    }

    public static class_5607 createBodyLayer() {
        return createBodyLayer(class_5605.field_27715);
    }

    public static class_5607 createDecorLayer() {
        // Every cuboid grows by 0.2 on each side, with the same UVs. This lets the decor mesh sit
        // just outside the plain one on a 64x64 texture laid out the same way.
        return createBodyLayer(new class_5605(0.2F));
    }

    public static class_5607 createBodyLayer(class_5605 deformation) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The head has four cuboids: head and neck, snout, and two ears. They are placed relative
        // to the pivot (0, 12, -4), so head rotation turns about that point.
        root.method_32117(
                "head",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32098(-3.0F, -9.0F, -4.0F, 6.0F, 11.0F, 4.0F, deformation)
                        .method_32101(0, 15)
                        .method_32098(-1.5F, -7.0F, -7.0F, 3.0F, 3.0F, 3.0F, deformation)
                        .method_32101(20, 4)
                        .method_32098(0.5F, -11.0F, -3.0F, 2.0F, 2.0F, 2.0F, deformation)
                        .method_32101(20, 0)
                        .method_32098(-2.5F, -11.0F, -3.0F, 2.0F, 2.0F, 2.0F, deformation),
                class_5603.method_32090(0.0F, 12.0F, -4.0F)
        );

        // The leg pivots sit at y 16.5, and the 8-tall cuboid starts at -0.5, so each leg's bottom
        // reaches y 24.
        root.method_32117(
                "right_hind_leg",
                class_5606.method_32108().method_32101(0, 45).method_32098(-1.4F, -0.5F, -1.5F, 3.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32090(-2.5F, 16.5F, 4.5F)
        );

        // The x offset is -1.6 here and -1.4 on the right legs, which keeps the legs mirrored.
        // Right spans -2.5-1.4 = -3.9 to -0.9, and left spans 2.5-1.6 = 0.9 to 3.9.
        root.method_32117(
                "left_hind_leg",
                class_5606.method_32108().method_32101(12, 45).method_32098(-1.6F, -0.5F, -1.5F, 3.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32090(2.5F, 16.5F, 4.5F)
        );

        root.method_32117(
                "right_front_leg",
                class_5606.method_32108().method_32101(0, 34).method_32098(-1.4F, -0.5F, -1.5F, 3.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32090(-2.5F, 16.5F, -3.5F)
        );

        root.method_32117(
                "left_front_leg",
                class_5606.method_32108().method_32101(12, 34).method_32098(-1.6F, -0.5F, -1.5F, 3.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32090(2.5F, 16.5F, -3.5F)
        );

        root.method_32117(
                "body",
                class_5606.method_32108()
                        .method_32101(0, 15)
                        .method_32098(-4.0F, -3.0F, -8.5F, 8.0F, 6.0F, 13.0F, deformation),
                class_5603.method_32090(0.0F, 14.0F, 2.5F)
        );

        // The chest boxes are turned a quarter turn about Y. method_2819 sets both invisible on
        // every frame.
        root.method_32117(
                "right_chest",
                class_5606.method_32108()
                        .method_32101(45, 28)
                        .method_32098(-3.0F, 0.0F, 0.0F, 8.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32091(-8.5F, 4.0F, 3.0F, 0.0F, (float) (Math.PI / 2D), 0.0F)
        );

        root.method_32117(
                "left_chest",
                class_5606.method_32108()
                        .method_32101(45, 41)
                        .method_32098(-3.0F, 0.0F, 0.0F, 8.0F, 8.0F, 3.0F, deformation),
                class_5603.method_32091(5.5F, 4.0F, 3.0F, 0.0F, (float) (Math.PI / 2D), 0.0F)
        );

        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(
            class_1501 llama,
            float walkAnimationPos,
            float walkAnimationSpeed,
            float ageInTicks,
            float yRot,
            float xRot
    ) {
        // Clearing the last frame's angles first means each value set below starts from the part's
        // default pose.
        this.root.method_32088().forEach(class_630::method_41923);

        // The look angles arrive in degrees and are converted to radians.
        this.head.field_3654 = xRot * (float) (Math.PI / 180D);
        this.head.field_3675 = yRot * (float) (Math.PI / 180D);
        // Example: walkAnimationPos 0 and speed 1 give the right hind leg cos(0)*1.4 = 1.4 and the
        // left hind leg cos(π)*1.4 = -1.4. Speed 0 leaves all legs at 0.
        this.rightHindLeg.field_3654 = class_3532.method_15362(walkAnimationPos * 0.6662F) * 1.4F * walkAnimationSpeed;
        this.leftHindLeg.field_3654 = class_3532.method_15362(walkAnimationPos * 0.6662F + (float) Math.PI) * 1.4F * walkAnimationSpeed;
        // Each front leg copies the opposite hind leg, so the diagonal pairs move together.
        this.rightFrontLeg.field_3654 = this.leftHindLeg.field_3654;
        this.leftFrontLeg.field_3654 = this.rightHindLeg.field_3654;

        this.rightChest.field_3665 = false;
        this.leftChest.field_3665 = false;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int packedLight, int packedOverlay, int color) {
        // Drawing the root also draws its child parts, with invisible ones skipped.
        this.root.method_22699(poseStack, vertices, packedLight, packedOverlay, color);
    }
}
