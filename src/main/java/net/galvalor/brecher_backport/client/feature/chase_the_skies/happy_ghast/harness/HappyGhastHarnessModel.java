package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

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
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

/**
 * The harness worn on a happy ghast's back: a seat pad on top of the 16-pixel body, goggles across
 * the front and straps around the sides. It shares the body's pivot, so HappyGhastHarnessLayer can
 * draw it in the ghast model's frame; the goggles drop over the eyes while a player rides.
 */
public final class HappyGhastHarnessModel extends class_583<HappyGhast> {
    public static final class_5601 LAYER = new class_5601(Constants.id("happy_ghast"), "harness");

    private static final float GOGGLES_UP_PITCH = -0.7854F;

    private final class_630 root;
    private final class_630 goggles;

    public HappyGhastHarnessModel(class_630 root) {
        this.root = root;
        this.goggles = root.method_32086("harness").method_32086("goggles");
    }

    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 harness = mesh.method_32111().method_32117("harness", class_5606.method_32108()
                        // The pad sits on the body's top face, slightly inflated so the two never
                        // share a surface.
                        .method_32101(0, 0).method_32098(-8.0F, -9.0F, -8.0F, 16.0F, 2.0F, 16.0F, new class_5605(0.2F))
                        .method_32101(0, 18).method_32098(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new class_5605(0.25F)),
                class_5603.method_32090(0.0F, 16.0F, 0.0F));
        harness.method_32117("goggles", class_5606.method_32108().method_32101(0, 50)
                        .method_32098(-8.0F, -2.5F, -1.0F, 16.0F, 5.0F, 2.0F, new class_5605(0.15F)),
                class_5603.method_32090(0.0F, -2.5F, -8.5F));
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(HappyGhast ghast, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Goggles are pushed up on the forehead unless someone is riding.
        this.goggles.field_3654 = ghast.method_5782() ? 0.0F : GOGGLES_UP_PITCH;
        this.goggles.field_3656 = ghast.method_5782() ? -2.5F : -6.5F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
