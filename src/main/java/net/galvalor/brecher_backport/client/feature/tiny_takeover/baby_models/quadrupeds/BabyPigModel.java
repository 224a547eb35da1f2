/*
 * Supplies a smaller pig mesh for the inherited pig model. The pose logic comes from the parent
 * class, because only drawing is overridden here. createBodyLayer builds the named body, head and
 * four legs on a 32×32 texture. method_2828 renders the root, which carries every child part.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1452;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_587;
import net.minecraft.class_630;

public final class BabyPigModel extends class_587<class_1452> {
    private final class_630 root;

    public BabyPigModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The body is built with class_5605.field_27715, while the head and snout use grow values
        // of 0.025 and 0.015. Those unequal sizes keep touching faces from sitting exactly on top
        // of each other.
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(-3.5F, -3.0F, -4.5F, 7.0F, 6.0F, 9.0F, class_5605.field_27715), class_5603.method_32090(0.0F, 19.0F, 0.5F));
        root.method_32117("head", class_5606.method_32108().method_32101(0, 15).method_32098(-3.5F, -5.0F, -5.0F, 7.0F, 6.0F, 6.0F, new class_5605(0.025F)).method_32101(6, 27).method_32098(-1.5F, -1.975F, -6.0F, 3.0F, 2.0F, 1.0F, new class_5605(0.015F)), class_5603.method_32090(0.0F, 19.0F, -2.0F));
        // All four legs are identical 2×2×2 boxes. They differ only in uv origin and pivot: x
        // ±2.5, z -3 for the front pair and 4 for the hind pair.
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(0, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(2.5F, 22.0F, -3.0F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(23, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(-2.5F, 22.0F, -3.0F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(0, 4).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(2.5F, 22.0F, 4.0F));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(23, 4).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(-2.5F, 22.0F, 4.0F));
        return class_5607.method_32110(mesh, 32, 32);
    }
}
