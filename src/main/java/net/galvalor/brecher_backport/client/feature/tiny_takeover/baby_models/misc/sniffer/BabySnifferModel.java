/*
 * Builds and poses the snifflet: createBodyLayer defines a body with a head and nose nested
 * beneath it and six legs on the root, and the constructor caches those parts from the baked root
 * by the same names. Each frame method_2819 resets every part to its baked pose, then sets head
 * pitch and yaw from the look angles, nose pitch from the tick age and leg pitch from the walk.
 * method_2828 draws the whole tree from the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.sniffer;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_8153;

/**
 * The snifflet: a mossy box of a body on six short legs with a broad, low-slung nose that keeps
 * twitching. Drawn at its own size rather than as a shrunken adult.
 */
public final class BabySnifferModel extends class_583<class_8153> {
    /**
     * Multiplier from degrees to radians, used for the look angles and the nose amplitude.
     */
    private static final float DEG = (float) (Math.PI / 180.0);
    /**
     * The order matters. Indices 0 to 2 are the right side, front to hind, and 3 to 5 are the left
     * side. createBodyLayer relies on this to pair index i with i + 3, and method_2819 relies on
     * it for the parity split.
     */
    private static final String[] LEGS = {"right_front_leg", "right_mid_leg", "right_hind_leg", "left_front_leg", "left_mid_leg",
            "left_hind_leg"};

    private final class_630 root;
    private final class_630 head;
    private final class_630 nose;
    private final class_630[] legs = new class_630[LEGS.length];

    public BabySnifferModel(class_630 root) {
        this.root = root;
        // The head and nose are nested, so they inherit the body's and the head's transforms; the
        // legs hang from the root and do not move with the body.
        this.head = root.method_32086("body").method_32086("head");
        this.nose = this.head.method_32086("nose");
        for (int index = 0; index < LEGS.length; index++) {
            this.legs[index] = root.method_32086(LEGS[index]);
        }
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-6.0F, -6.0F, -8.0F, 12.0F, 10.0F, 16.0F), class_5603.method_32090(0.0F, 17.0F, 0.0F));
        class_5610 head = body.method_32117("head", class_5606.method_32108().method_32101(0, 26)
                .method_32097(-4.0F, -4.0F, -6.0F, 8.0F, 7.0F, 6.0F), class_5603.method_32090(0.0F, 0.0F, -8.0F));
        head.method_32117("nose", class_5606.method_32108().method_32101(28, 26)
                .method_32097(-4.5F, -1.0F, -3.0F, 9.0F, 3.0F, 3.0F), class_5603.method_32090(0.0F, 1.0F, -6.0F));
        class_5606 leg = class_5606.method_32108().method_32101(0, 40).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 3.0F, 3.0F);
        // Front, middle and hind rows at z -5, 0 and 5 along the 16-long body (z -8 to 8). Right
        // legs sit at x -4 and left legs at x 4, all 3 tall from y 21 to y 24.
        float[] legZ = {-5.0F, 0.0F, 5.0F};
        for (int index = 0; index < 3; index++) {
            root.method_32117(LEGS[index], leg, class_5603.method_32090(-4.0F, 21.0F, legZ[index]));
            root.method_32117(LEGS[index + 3], leg, class_5603.method_32090(4.0F, 21.0F, legZ[index]));
        }
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_2819(class_8153 sniffer, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        // Reset first, so every part starts from its baked pose and nothing from the previous
        // frame carries over.
        this.root.method_32088().forEach(class_630::method_41923);
        // Look angles are clamped before conversion: a pitch of 45 becomes 20 degrees, about 0.35
        // radians, and yaw is held to ±30.
        this.head.field_3654 = class_3532.method_15363(xRot, -20.0F, 20.0F) * DEG;
        this.head.field_3675 = class_3532.method_15363(yRot, -30.0F, 30.0F) * DEG;
        // The nose twitches all the time, quicker than the walk.
        this.nose.field_3654 = class_3532.method_15374(ageInTicks * 0.8F) * 6.0F * DEG;
        // Legs alternate like an insect's: front and hind of one side with the middle of the other.
        float swing = class_3532.method_15362(walkAnimationPos * 0.9F) * 0.9F * walkAnimationSpeed;
        // Even indices 0, 2 and 4 (right front, right hind, left mid) take +swing, and odd indices
        // 1, 3 and 5 take -swing. At speed 1 the swing peaks at 0.9 radians, about 52 degrees; at
        // speed 0 every leg stays level.
        for (int index = 0; index < this.legs.length; index++) {
            boolean even = index % 2 == 0;
            this.legs[index].field_3654 = even ? swing : -swing;
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertices, int light, int overlay, int color) {
        this.root.method_22699(poseStack, vertices, light, overlay, color);
    }
}
