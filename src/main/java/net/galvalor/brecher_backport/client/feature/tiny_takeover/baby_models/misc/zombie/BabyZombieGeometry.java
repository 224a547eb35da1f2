/*
 * Builds the texture-mapped part tree for a small zombie on a 64 by 64 texture. It has a body, a
 * head with an inflated outer layer, two arms, two legs and two cubeless parts named hat. The
 * caller's deformation inflates only the body, arms and legs.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * Baby zombie geometry.
 */
public final class BabyZombieGeometry {
    /**
     * Private, so the class is only used through its static builder.
     */
    private BabyZombieGeometry() {
    }

    public static class_5607 createBodyLayer(class_5605 deformation) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The body cube spans y -2.5 to 2.5 around pivot 17.5, so it fills y 15 to 20, the same
        // span the arms cover from pivot 15.5.
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(
                -2.0F, -2.5F, -1.0F,
                4.0F, 5.0F, 2.0F,
                deformation
        ), class_5603.method_32090(0.0F, 17.5F, 0.0F));

        // The head holds two cubes of the same size: an inner one at offset 3,3 with no inflation,
        // and an outer one at 35,3 inflated by 0.25 and shifted 0.1 lower so it wraps the inner
        // cube. Pivot 15.25 puts the inner cube at y 9 to 15, resting on the body's top.
        class_5610 header = root.method_32117("head", class_5606.method_32108().method_32101(3, 3).method_32098(
                -3.0F, -6.25F, -3.0F,
                6.0F, 6.0F, 6.0F,
                new class_5605(0.0F)
        ).method_32101(35, 3).method_32098(
                -3.0F, -6.15F, -3.0F,
                6.0F, 6.0F, 6.0F,
                new class_5605(0.25F)
        ), class_5603.method_32090(0.0F, 15.25F, 0.0F));
        header.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);

        root.method_32117("right_arm", class_5606.method_32108().method_32101(36, 16).method_32098(
                -1.0F, -0.5F, -1.0F,
                2.0F, 5.0F, 2.0F,
                deformation
        ), class_5603.method_32090(-3.0F, 15.5F, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(28, 16).method_32098(
                -1.0F, -0.5F, -1.0F,
                2.0F, 5.0F, 2.0F,
                deformation
        ), class_5603.method_32090(3.0F, 15.5F, 0.0F));
        // Each leg hangs 4 units below pivot y 20, ending at 24, the ground line; the right leg
        // sits at x -1 and the left at +1.
        root.method_32117("right_leg", class_5606.method_32108().method_32101(8, 16).method_32098(
                -1.0F, 0.0F, -1.0F,
                2.0F, 4.0F, 2.0F,
                deformation
        ), class_5603.method_32090(-1.0F, 20.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32098(
                -1.0F, 0.0F, -1.0F,
                2.0F, 4.0F, 2.0F,
                deformation
        ), class_5603.method_32090(1.0F, 20.0F, 0.0F));
        // A second cubeless hat part is attached to the root, separate from the one under the
        // head.
        root.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);

        return class_5607.method_32110(mesh, 64, 64);
    }
}
