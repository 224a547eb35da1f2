/*
 * Client model for a baby cow. The static builder lays out a head, a body and four legs on a 64 by
 * 64 texture. Render draws the root given to the constructor, which is expected to be built from
 * that layout.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1430;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_560;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public final class BabyCowModel<T extends class_1430> extends class_560<T> {
    private final class_630 root;

    public BabyCowModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int tint) {
        // Draws every part under the stored root with the given light, overlay and tint.
        this.root.method_22699(matrices, vertices, light, overlay, tint);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The head is one 6x6x5 cube plus two 1x2x1 cubes at x 3 and -4, starting one unit above
        // its top, with the -4 cube's UVs mirrored. A 4x3x1 cube sits just ahead of the head's
        // front face.
        root.method_32117("head", class_5606.method_32108().method_32101(0, 18).method_32097(
                        -3.0F, -4.569F, -4.8333F,
                        6.0F, 6.0F, 5.0F
                ).method_32101(8, 29).method_32097(
                        3.0F, -5.569F, -3.8333F,
                        1.0F, 2.0F, 1.0F
                ).method_32101(4, 29).method_32096().method_32097(
                        -4.0F, -5.569F, -3.8333F,
                        1.0F, 2.0F, 1.0F
                ).method_32106(false).method_32101(12, 29).method_32097(
                        -2.0F, -1.569F, -5.8333F,
                        4.0F, 3.0F, 1.0F
                ),
                class_5603.method_32090(0.0F, 13.569F, -5.1667F));
        // The body pivot is offset so the cube ends up centred: x -7..1 plus 3 gives -4..4, and z
        // -1..11 plus -5 gives -6..6.
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(
                        -7.0F, -7.0F, -1.0F,
                        8.0F, 6.0F, 12.0F
                ),
                class_5603.method_32090(3.0F, 19.0F, -5.0F));
        // Each leg hangs 6 units from pivot y 18 down to the ground line at 24, with the front
        // pair at z -3.5 and the hind pair at 3.5.
        root.method_32117("right_front_leg", class_5606.method_32108().method_32101(22, 18).method_32097(
                        -1.5F, 0.0F, -1.5F,
                        3.0F, 6.0F, 3.0F
                ),
                class_5603.method_32090(-2.5F, 18.0F, -3.5F));
        root.method_32117("left_front_leg", class_5606.method_32108().method_32101(34, 18).method_32097(
                        -1.5F, 0.0F, -1.5F,
                        3.0F, 6.0F, 3.0F
                ),
                class_5603.method_32090(2.5F, 18.0F, -3.5F));
        root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(22, 27).method_32097(
                        -1.5F, 0.0F, -1.5F,
                        3.0F, 6.0F, 3.0F
                ),
                class_5603.method_32090(-2.5F, 18.0F, 3.5F));
        root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(34, 27).method_32097(
                        -1.5F, 0.0F, -1.5F,
                        3.0F, 6.0F, 3.0F
                ),
                class_5603.method_32090(2.5F, 18.0F, 3.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }
}
