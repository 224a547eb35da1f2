/*
 * Builds and poses an armor layer that follows the baby zombie villager body from
 * BabyZombieVillagerModel. createArmorLayer defines the mesh with its own rest pivots, and the
 * constructor caches the waist and the two foot parts from the baked tree. Each frame the body
 * model passes its pose through copyAnimationFrom, which moves each part by the body's offset from
 * its rest pivot onto the armor's rest pivot. configureSlot then picks which parts draw for one
 * slot, and method_2828 renders the whole root tree.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1304;
import net.minecraft.class_1641;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_619;
import net.minecraft.class_630;

public final class BabyZombieVillagerArmorModel extends class_619<class_1641> {
    /**
     * Per-axis deformations for createArmorLayer; they differ only in the middle component, 0.3
     * against 0.5, so outer-layer cubes grow more on that axis.
     */
    public static final class_5605 INNER_DEFORMATION = new class_5605(-0.1F, 0.3F, 0.3F);
    public static final class_5605 OUTER_DEFORMATION = new class_5605(-0.1F, 0.5F, 0.3F);

    private final class_630 root;
    private final class_630 waist;
    private final class_630 rightFoot;
    private final class_630 leftFoot;

    /**
     * The feet are looked up under the leg fields, not under root: right_foot under field_3397 and
     * left_foot under field_3392, matching where createArmorLayer attaches them, so moving or
     * renaming a foot in the mesh means changing both places.
     */
    public BabyZombieVillagerArmorModel(class_630 root) {
        super(root);
        this.root = root;
        this.waist = root.method_32086("waist");
        this.rightFoot = this.field_3397.method_32086("right_foot");
        this.leftFoot = this.field_3392.method_32086("left_foot");
    }

    /**
     * Draws the whole tree from the stored root, so the waist and feet are drawn along with their
     * parents whenever configureSlot left them enabled.
     */
    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertexConsumer, light, overlay, color);
    }

    // Copies the body model's pose, translating each part from the body's rest pivots to the armor's.
    void copyAnimationFrom(BabyZombieVillagerModel source) {
        // The copied values include field_3447, which hasActiveSwing reads, and field_3400, the
        // crouch flag the body model set from the entity.
        this.field_3447 = source.field_3447;
        this.field_3449 = source.field_3449;
        this.field_3448 = source.field_3448;
        this.field_3399 = source.field_3399;
        this.field_3395 = source.field_3395;
        this.field_3400 = source.field_3400;

        // Each call keeps the body part's offset from its rest pivot: for the right arm, a body x
        // of -3.2 gives -3.5 + (-3.2) - (-3.0) = -3.7, so the armor keeps its 0.5 wider stance.
        // The rest values here must match the pivots in createArmorLayer and in the body layer.
        copyTransform(source.field_3398, this.field_3398, 0.0F, 16.0F, 0.0F, 0.0F, 15.0F, 0.0F);
        copyTransform(source.field_3394, this.field_3394, 0.0F, 16.0F, 0.0F, 0.0F, 15.0F, 0.0F);
        copyTransform(source.field_3391, this.field_3391, 0.0F, 18.75F, 0.0F, 0.0F, 18.0F, 0.0F);
        copyTransform(source.field_3401, this.field_3401, -3.0F, 15.5F, 0.0F, -3.5F, 15.5F, 0.0F);
        copyTransform(source.field_27433, this.field_27433, 3.0F, 15.5F, 0.0F, 3.5F, 15.5F, 0.0F);
        copyTransform(source.field_3392, this.field_3392, -1.0F, 21.5F, 0.0F, -1.5F, 20.0F, 0.5F);
        copyTransform(source.field_3397, this.field_3397, 1.0F, 21.5F, 0.0F, 1.5F, 20.0F, 0.5F);

        // During a swing the body has already put the arms at absolute x and z on a circle, so
        // these are copied as they are; the rebased values above would leave each armor arm 0.5
        // further out than the body's arm.
        if (source.hasActiveSwing()) {
            this.field_3401.field_3657 = source.field_3401.field_3657;
            this.field_3401.field_3655 = source.field_3401.field_3655;
            this.field_27433.field_3657 = source.field_27433.field_3657;
            this.field_27433.field_3655 = source.field_27433.field_3655;
        }
    }

    /**
     * Every part flag is cleared first so parts enabled for an earlier slot never carry over; the
     * switch then enables only this slot's parts, and the waist only for field_6172. Any slot
     * outside the four cases throws IllegalArgumentException.
     */
    public void configureSlot(class_1304 slot) {
        this.field_3398.field_3665 = false;
        this.field_3394.field_3665 = false;
        this.field_3391.field_3665 = false;
        this.field_3401.field_3665 = false;
        this.field_27433.field_3665 = false;
        this.field_3392.field_3665 = false;
        this.field_3397.field_3665 = false;
        this.waist.field_3665 = false;
        this.rightFoot.field_3665 = false;
        this.leftFoot.field_3665 = false;
        this.field_3392.field_38456 = false;
        this.field_3397.field_38456 = false;

        switch (slot) {
            case field_6169:
                this.field_3398.field_3665 = true;
                this.field_3394.field_3665 = true;
                break;
            case field_6174:
                this.field_3391.field_3665 = true;
                this.field_3401.field_3665 = true;
                this.field_27433.field_3665 = true;
                break;
            case field_6172:
                this.field_3392.field_3665 = true;
                this.field_3397.field_3665 = true;
                this.waist.field_3665 = true;
                break;
            case field_6166:
                // Boots only draw the feet, not the leg cubes themselves.
                this.field_3392.field_3665 = true;
                this.field_3397.field_3665 = true;
                this.field_3392.field_38456 = true;
                this.field_3397.field_38456 = true;
                this.rightFoot.field_3665 = true;
                this.leftFoot.field_3665 = true;
                break;
            default:
                throw new IllegalArgumentException("Not an armor slot: " + slot);
        }
    }

    class_630 waist() {
        return this.waist;
    }

    class_630 rightFoot() {
        return this.rightFoot;
    }

    class_630 leftFoot() {
        return this.leftFoot;
    }

    /**
     * Sets the target pivot to the target rest plus the source's offset from its own rest, then
     * copies six more fields unchanged. With source rest y 16, target rest y 15 and a source y of
     * 16.4, the target y becomes 15.4.
     */
    private static void copyTransform(
        class_630 source,
        class_630 target,
        float sourceRestX,
        float sourceRestY,
        float sourceRestZ,
        float targetRestX,
        float targetRestY,
        float targetRestZ
    ) {
        target.method_2851(
            targetRestX + source.field_3657 - sourceRestX,
            targetRestY + source.field_3656 - sourceRestY,
            targetRestZ + source.field_3655 - sourceRestZ
        );
        target.field_3654 = source.field_3654;
        target.field_3675 = source.field_3675;
        target.field_3674 = source.field_3674;
        target.field_37938 = source.field_37938;
        target.field_37939 = source.field_37939;
        target.field_37940 = source.field_37940;
    }

    /**
     * Pivots here are the armor rest values copyAnimationFrom uses as targets, so changing one
     * means changing the matching call there.
     */
    public static class_5607 createArmorLayer(class_5605 deformation) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        root.method_32117(
            "head",
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32098(-4.5F, -7.0F, -4.5F, 9.0F, 8.0F, 8.0F, deformation),
            class_5603.method_32090(0.0F, 15.0F, 0.0F)
        );

        // hat and hat_rim are created with no cubes, so they add nothing to draw.
        class_5610 hat = root.method_32117(
            "hat",
            class_5606.method_32108(),
            class_5603.method_32090(0.0F, 15.0F, 0.0F)
        );
        hat.method_32117("hat_rim", class_5606.method_32108(), class_5603.field_27701);

        root.method_32117(
            "body",
            class_5606.method_32108()
                .method_32101(0, 17)
                .method_32098(-3.0F, -3.0F, -1.5F, 6.0F, 5.0F, 3.0F, deformation),
            class_5603.method_32090(0.0F, 18.0F, 0.0F)
        );
        // The waist and both legs take deformation.method_32094(-0.1F) rather than deformation
        // itself; the waist pivot sits one unit below the body's.
        root.method_32117(
            "waist",
            class_5606.method_32108()
                .method_32101(0, 36)
                .method_32098(-3.0F, -1.2F, -1.49F, 5.9F, 2.0F, 2.9F, deformation.method_32094(-0.1F)),
            class_5603.method_32090(0.0F, 19.0F, 0.0F)
        );
        root.method_32117(
            "right_arm",
            class_5606.method_32108()
                .method_32101(30, 25)
                .method_32098(-1.0F, 0.0F, -1.53F, 2.0F, 5.0F, 3.0F, deformation),
            class_5603.method_32090(-3.5F, 15.5F, 0.0F)
        );
        root.method_32117(
            "left_arm",
            class_5606.method_32108()
                .method_32101(30, 17)
                .method_32098(-1.0F, 0.0F, -1.53F, 2.0F, 5.0F, 3.0F, deformation),
            class_5603.method_32090(3.5F, 15.5F, 0.0F)
        );

        class_5610 leftLeg = root.method_32117(
            "left_leg",
            class_5606.method_32108()
                .method_32101(18, 24)
                .method_32098(-2.0F, -0.2F, -2.0F, 3.0F, 4.0F, 3.0F, deformation.method_32094(-0.1F)),
            class_5603.method_32090(1.5F, 20.0F, 0.5F)
        );
        class_5610 rightLeg = root.method_32117(
            "right_leg",
            class_5606.method_32108()
                .method_32101(18, 17)
                .method_32098(-1.0F, -0.2F, -2.0F, 3.0F, 4.0F, 3.0F, deformation.method_32094(-0.1F)),
            class_5603.method_32090(-1.5F, 20.0F, 0.5F)
        );

        // Each foot hangs under a leg with pose field_27701, so it moves with that leg; its cube
        // runs from y 2.9 to 3.9, while the leg cube runs from -0.2 to 3.8.
        leftLeg.method_32117(
            "right_foot",
            class_5606.method_32108()
                .method_32101(0, 25)
                .method_32098(-2.0F, 2.9F, -2.0F, 3.0F, 1.0F, 3.0F, deformation),
            class_5603.field_27701
        );
        rightLeg.method_32117(
            "left_foot",
            class_5606.method_32108()
                .method_32101(0, 29)
                .method_32096()
                .method_32098(-1.0F, 2.9F, -2.0F, 3.0F, 1.0F, 3.0F, deformation)
                .method_32106(false),
            class_5603.field_27701
        );

        return class_5607.method_32110(mesh, 64, 64);
    }
}
