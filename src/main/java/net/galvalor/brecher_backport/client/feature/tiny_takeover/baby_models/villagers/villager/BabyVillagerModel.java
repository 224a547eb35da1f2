package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager;

import net.minecraft.class_1646;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_620;
import net.minecraft.class_630;

/**
 * The baby villager: a big head on a short body, with the vanilla villager's part names (head with
 * hat, hat_rim and nose; body with jacket; crossed arms; two legs) so the inherited posing, the
 * clothing layers and the head item layers all find their parts. Drawn at its own size, without
 * the adult model's baby scaling.
 */
public final class BabyVillagerModel extends class_620<class_1646> {
    private final class_630 root;
    private final class_630 arms;

    public BabyVillagerModel(class_630 root) {
        super(root);
        this.root = root;
        this.arms = root.method_32086("arms");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.method_32090(0.0F, 14.0F, 0.0F));
        class_5610 hat = head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.51F)), class_5603.field_27701);
        hat.method_32117("hat_rim", class_5606.method_32108().method_32101(30, 47)
                .method_32097(-8.0F, -8.0F, -6.0F, 16.0F, 16.0F, 1.0F), class_5603.method_32091(0.0F, 0.0F, 0.0F, (float) (-Math.PI / 2), 0.0F, 0.0F));
        head.method_32117("nose", class_5606.method_32108().method_32101(24, 0)
                .method_32097(-1.0F, -1.0F, -5.0F, 2.0F, 3.0F, 1.0F), class_5603.method_32090(0.0F, -2.0F, 0.0F));
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 16)
                .method_32097(-3.0F, 0.0F, -2.0F, 6.0F, 6.0F, 4.0F), class_5603.method_32090(0.0F, 14.0F, 0.0F));
        body.method_32117("jacket", class_5606.method_32108().method_32101(0, 26)
                .method_32098(-3.0F, 0.0F, -2.0F, 6.0F, 7.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        root.method_32117("arms", class_5606.method_32108().method_32101(20, 16).method_32097(-5.0F, -1.0F, -1.5F, 2.0F, 5.0F, 3.0F)
                        .method_32101(20, 16).method_32097(3.0F, -1.0F, -1.5F, 2.0F, 5.0F, 3.0F)
                        .method_32101(30, 16).method_32097(-3.0F, 2.0F, -1.5F, 6.0F, 2.0F, 3.0F),
                class_5603.method_32091(0.0F, 16.0F, -1.0F, -0.75F, 0.0F, 0.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 37).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F);
        root.method_32117("right_leg", leg, class_5603.method_32090(-1.5F, 20.0F, 0.0F));
        root.method_32117("left_leg", leg, class_5603.method_32090(1.5F, 20.0F, 0.0F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /** Moves the stack into the crossed arms' frame; BabyVillagerLayerTransforms places the item there. */
    public void translateToArms(class_4587 poseStack) {
        this.root.method_22703(poseStack);
        this.arms.method_22703(poseStack);
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
