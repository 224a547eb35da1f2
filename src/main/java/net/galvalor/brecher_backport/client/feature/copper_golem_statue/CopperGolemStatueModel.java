package net.galvalor.brecher_backport.client.feature.copper_golem_statue;

import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;

/**
 * The copper golem frozen into a statue, one layer per pose. Every layer has the golem's part
 * tree: body (holding head, right_arm and left_arm) and the two legs under the root, in the
 * entity's model space (feet at y 24). The standing layer doubles as the living golem's model, so
 * its parts are exactly the ones CopperGolemModel and its animations address.
 */
public final class CopperGolemStatueModel extends class_3879 {
    public static final class_5601 STANDING = layer("standing");
    public static final class_5601 SITTING = layer("sitting");
    public static final class_5601 RUNNING = layer("running");
    public static final class_5601 STAR = layer("star");

    private static final float DEG = (float) (Math.PI / 180.0);

    private final class_630 root;

    public CopperGolemStatueModel(class_630 root) {
        super(class_1921::method_23578);
        this.root = root;
    }

    public static class_5607 createStandingLayer() {
        return create(19.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    /** Sat on the ground: the body drops by the legs' length and the legs point straight ahead. */
    public static class_5607 createSittingLayer() {
        return create(24.0F, 0.0F, -90.0F, -90.0F, 0.0F, 0.0F, -10.0F, 0.0F, 0.0F, 5.0F, 0.0F);
    }

    /** Mid-stride: one leg forward, one back, the arms swung the other way and the body leaning in. */
    public static class_5607 createRunningLayer() {
        return create(19.0F, 10.0F, 40.0F, -40.0F, -50.0F, 50.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    /** A star jump: arms and legs spread wide. */
    public static class_5607 createStarLayer() {
        return create(19.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 120.0F, 0.0F, 20.0F);
    }

    /**
     * Builds one pose. Angles are in degrees: x turns for the body and the legs/arms, z turns spread
     * arms and legs sideways (each mirrored onto the left side).
     */
    private static class_5607 create(float bodyY, float bodyPitch, float rightLegPitch, float leftLegPitch,
            float rightArmPitch, float leftArmPitch, float headPitch, float headYaw, float armSpread, float headRoll,
            float legSpread) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 15).method_32097(-4.0F, -6.0F, -3.0F, 8.0F, 6.0F, 6.0F),
                class_5603.method_32091(0.0F, bodyY, 0.0F, bodyPitch * DEG, 0.0F, 0.0F));
        body.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, -5.0F, -5.0F, 8.0F, 5.0F, 10.0F)
                        .method_32101(56, 0).method_32097(-1.0F, -2.0F, -6.0F, 2.0F, 3.0F, 2.0F)
                        .method_32101(37, 8).method_32097(-1.0F, -9.0F, -1.0F, 2.0F, 4.0F, 2.0F)
                        .method_32101(37, 0).method_32097(-2.0F, -13.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                class_5603.method_32091(0.0F, -6.0F, 0.0F, headPitch * DEG, headYaw * DEG, headRoll * DEG));
        body.method_32117("right_arm", class_5606.method_32108().method_32101(36, 16).method_32097(-3.0F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F),
                class_5603.method_32091(-4.0F, -5.0F, 0.0F, rightArmPitch * DEG, 0.0F, armSpread * DEG));
        body.method_32117("left_arm", class_5606.method_32108().method_32101(50, 16).method_32097(0.0F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F),
                class_5603.method_32091(4.0F, -5.0F, 0.0F, leftArmPitch * DEG, 0.0F, -armSpread * DEG));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 27).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F),
                class_5603.method_32091(-2.0F, bodyY, 0.0F, rightLegPitch * DEG, 0.0F, legSpread * DEG));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 27).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F),
                class_5603.method_32091(2.0F, bodyY, 0.0F, leftLegPitch * DEG, 0.0F, -legSpread * DEG));
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }

    private static class_5601 layer(String pose) {
        return new class_5601(Constants.id("copper_golem_statue"), pose);
    }
}
