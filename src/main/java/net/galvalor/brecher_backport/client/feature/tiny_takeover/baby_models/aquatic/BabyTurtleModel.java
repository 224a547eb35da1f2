/*
 * Builds and poses the baby turtle model in code rather than with keyframes. createBodyLayer puts
 * six parts directly under the root on a 16x16 texture, and the constructor keeps the root plus
 * the head and four legs. Each frame, method_2819 resets all poses and turns the head from headYaw
 * and headPitch. It then picks one leg motion: when method_5799 is false and method_24828 is true,
 * the legs swing in yaw; otherwise the hind legs swing in pitch and the front legs in roll.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import net.minecraft.class_1481;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;

/** Baby turtle model with procedural head and leg animation. */
public final class BabyTurtleModel extends class_5597<class_1481> {
    public static final class_5601 LAYER = new class_5601(Constants.id("turtle_baby"), "main");

    private final class_630 root;
    private final class_630 head;
    private final class_630 rightHindLeg;
    private final class_630 leftHindLeg;
    private final class_630 rightFrontLeg;
    private final class_630 leftFrontLeg;

    /**
     * The passed part is used as the root itself, so each child lookup name must match one built
     * in createBodyLayer.
     */
    public BabyTurtleModel(class_630 root) {
        super(class_1921::method_23576);
        this.root = root;
        this.head = root.method_32086("head");
        this.rightHindLeg = root.method_32086("right_hind_leg");
        this.leftHindLeg = root.method_32086("left_hind_leg");
        this.rightFrontLeg = root.method_32086("right_front_leg");
        this.leftFrontLeg = root.method_32086("left_front_leg");
    }

    @Override
    public void method_2819(class_1481 turtle, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // The two branches below set different rotation axes, so without this reset an angle set
        // by one branch would linger after switching to the other.
        this.root.method_32088().forEach(class_630::method_41923);

        applyHeadRotation(this.head, headYaw, headPitch);
        float terminalWalkPos = BabyMobModelsAquaticAnimationParity.terminalWalkPosition(limbAngle);

        // Worked example on land, with limbDistance 0.5 and both cosines equal to 1: the front
        // legs get yaw -4 and 4, and the hind legs -1.5 and 1.5. When method_6695 is true, the
        // front legs cycle four times as fast and swing twice as far, giving -8 and 8.
        if (!turtle.method_5799() && turtle.method_24828()) {
            float layEggFactor = turtle.method_6695() ? 4F : 1F;
            float layAmplitude = turtle.method_6695() ? 2F : 1F;
            float swing = terminalWalkPos * 5F;
            float wiggle = class_3532.method_15362(layEggFactor * swing);
            float plod = class_3532.method_15362(swing);
            this.rightFrontLeg.field_3675 = -wiggle * 8F * limbDistance * layAmplitude;
            this.leftFrontLeg.field_3675 = wiggle * 8F * limbDistance * layAmplitude;
            this.rightHindLeg.field_3675 = -plod * 3F * limbDistance;
            this.leftHindLeg.field_3675 = plod * 3F * limbDistance;
        } else {
            // Here the walk position is scaled by 0.6662 * 0.6 (about 0.4) and the amplitude is
            // half of limbDistance. The hind legs pitch and the front legs roll with opposite
            // signs on each side.
            float swingScale = 0.5F * limbDistance;
            float swing = class_3532.method_15362(terminalWalkPos * 0.6662F * 0.6F) * swingScale;
            this.rightHindLeg.field_3654 = swing;
            this.leftHindLeg.field_3654 = -swing;
            this.rightFrontLeg.field_3674 = -swing;
            this.leftFrontLeg.field_3674 = swing;
        }
    }

    public class_630 method_32008() {
        return this.root;
    }

    /**
     * Angles arrive in degrees and are multiplied by pi/180 (0.017453292); for example, headYaw 90
     * becomes about 1.5708 rad.
     */
    static void applyHeadRotation(class_630 headPart, float headYaw, float headPitch) {
        headPart.field_3654 = headPitch * 0.017453292F;
        headPart.field_3675 = headYaw * 0.017453292F;
    }

    /**
     * Every part hangs directly from the root, so rotating one never moves another. The legs are
     * flat boxes of zero height.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        root.method_32117(
            "body",
            class_5606.method_32108().method_32101(0, 0).method_32097(-2F, -1F, -2F, 4F, 2F, 4F),
            class_5603.method_32090(0F, 22.9F, 1F)
        );

        root.method_32117(
            "head",
            class_5606.method_32108().method_32101(0, 6).method_32097(-1.5F, -2F, -3F, 3F, 3F, 3F),
            class_5603.method_32090(0F, 22.9F, -1F)
        );

        root.method_32117(
            "right_hind_leg",
            class_5606.method_32108().method_32101(-1, 0).method_32097(-2F, 0F, -0.5F, 2F, 0F, 1F),
            class_5603.method_32090(-2F, 23.9F, 2.5F)
        );
        root.method_32117(
            "left_hind_leg",
            class_5606.method_32108().method_32101(-1, 1).method_32097(0F, 0F, -0.5F, 2F, 0F, 1F),
            class_5603.method_32090(2F, 23.9F, 2.5F)
        );
        root.method_32117(
            "right_front_leg",
            class_5606.method_32108().method_32101(8, 6).method_32097(-2F, 0F, -0.5F, 2F, 0F, 1F),
            class_5603.method_32090(-2F, 23.9F, -0.5F)
        );
        root.method_32117(
            "left_front_leg",
            class_5606.method_32108().method_32101(8, 7).method_32097(0F, 0F, -0.5F, 2F, 0F, 1F),
            class_5603.method_32090(2F, 23.9F, -0.5F)
        );

        // The texture is 16 by 16.
        return class_5607.method_32110(mesh, 16, 16);
    }
}
