/*
 * Defines a baby sheep model: createBodyLayer builds a body, a head and four legs on a 64x32
 * texture, and the constructor keeps the baked root part. Each frame, method_2816 stores a
 * vertical offset in field_3535 and a pitch value taken from the sheep. method_17121 then runs the
 * superclass pose and overwrites field_3654 of field_3535 with that stored pitch. If method_17121
 * runs first, it uses the previous frame's value, which starts at 0. method_2828 draws the whole
 * root tree.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1472;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_601;
import net.minecraft.class_630;

/**
 * Baby sheep: an oversized head above a short body, four short legs,
 * no visible wool.
 */
public final class BabySheepModel extends class_601<class_1472> {

    private final class_630 root;
    /**
     * Carries the pitch from method_2816 to method_17121 and is 0 until method_2816 first runs.
     */
    private float babyHeadXRot;

    public BabySheepModel(net.minecraft.class_630 root) {
        super(root);
        this.root = root;
    }

    /**
     * The offset is 15.5 + f * 4.5. At f = 0 it is 15.5, the head pivot set in createBodyLayer,
     * and at f = 1 it is 20.0.
     */
    @Override
    public void method_2816(class_1472 sheep, float walkPos, float walkSpeed, float partialTick) {
        // Lower the head by the eat-grass animation, like the vanilla sheep.
        this.field_3535.field_3656 = 15.5F + sheep.method_6628(partialTick) * 9.0F * 0.5F;
        this.babyHeadXRot = sheep.method_6641(partialTick);
    }

    @Override
    public void method_17121(class_1472 sheep, float walkPos, float walkSpeed, float age, float yaw, float pitch) {
        // The superclass call comes first, so the stored pitch replaces whatever pitch it sets
        // rather than being overwritten.
        super.method_17121(sheep, walkPos, walkSpeed, age, yaw, pitch);
        this.field_3535.field_3654 = this.babyHeadXRot;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        // Rendering from the stored root draws every child part added in createBodyLayer in a
        // single call.
        this.root.method_22699(matrices, vertices, light, overlay, color);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // body: box -3,-2,-4.5, size 6x4x9, uv (0,10)
        root.method_32117("body", class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-3.0F, -2.0F, -4.5F, 6.0F, 4.0F, 9.0F),
                class_5603.method_32090(0.0F, 17.0F, 0.5F));
        // head: box -2.5,-4.5,-3.5, size 5x5x5, uv (0,0)
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-2.5F, -4.5F, -3.5F, 5.0F, 5.0F, 5.0F),
                class_5603.method_32090(0.0F, 15.5F, -2.5F));

        // legs: short standing legs (y 19 -> 24).
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(0, 23)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32090(-2.0F, 19.0F, 3.0F));
        // Each leg uses its own UV origin, so the 2x5x2 boxes read separate texture regions.
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(24, 12)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32090(2.0F, 19.0F, 3.0F));
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(8, 23)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32090(-2.0F, 19.0F, -2.0F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(24, 5)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                class_5603.method_32090(2.0F, 19.0F, -2.0F));

        // Every UV origin above must fall within this 64x32 texture.
        return class_5607.method_32110(mesh, 64, 32);
    }
}
