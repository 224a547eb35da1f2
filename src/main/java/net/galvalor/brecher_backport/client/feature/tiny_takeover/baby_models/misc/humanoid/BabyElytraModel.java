/*
 * Draws the elytra geometry defined by class_563 at half size and poses both wings from a
 * BackportElytraAnimationState. The constructor fixes the root's offset and scale once.
 * setupTerminalAnim writes the left wing and mirrors it onto the right, and method_2828 renders
 * everything through the root.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5607;
import net.minecraft.class_563;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc.BackportElytraAnimationState;

public final class BabyElytraModel extends class_563<class_1309> {
    public static final float ROOT_Y = 12.008f;
    public static final float ROOT_SCALE = 0.5f;

    private final class_630 root;
    private final class_630 leftWing;
    private final class_630 rightWing;

    public BabyElytraModel(class_630 root) {
        super(root);
        this.root = root;
        this.leftWing = root.method_32086("left_wing");
        this.rightWing = root.method_32086("right_wing");
        // Offset and scale are set only here, and no method in this class changes them again, so
        // every render uses ROOT_Y and 0.5 on all three scale fields.
        this.root.method_2851(0.0f, ROOT_Y, 0.0f);
        this.root.field_37938 = ROOT_SCALE;
        this.root.field_37939 = ROOT_SCALE;
        this.root.field_37940 = ROOT_SCALE;
    }

    /**
     * The left wing must be written first because the right wing copies from it. For example, rotY
     * 0.2 and rotZ -0.3 give the right wing -0.2 and 0.3, while field_3656 (3.0 when crouching,
     * else 0.0) and field_3654 are copied unchanged.
     */
    public void setupTerminalAnim(boolean crouching, BackportElytraAnimationState animationState, float partialTick) {
        this.leftWing.field_3656 = crouching ? 3.0f : 0.0f;
        this.leftWing.field_3654 = animationState.rotX(partialTick);
        this.leftWing.field_3675 = animationState.rotY(partialTick);
        this.leftWing.field_3674 = animationState.rotZ(partialTick);
        this.rightWing.field_3656 = this.leftWing.field_3656;
        this.rightWing.field_3654 = this.leftWing.field_3654;
        this.rightWing.field_3675 = -this.leftWing.field_3675;
        this.rightWing.field_3674 = -this.leftWing.field_3674;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 consumer, int light, int overlay, int color) {
        this.root.method_22699(poseStack, consumer, light, overlay, color);
    }

    public static class_5607 createBodyLayer() {
        return class_563.method_31994();
    }

    class_630 root() {
        return this.root;
    }

    class_630 leftWing() {
        return this.leftWing;
    }

    class_630 rightWing() {
        return this.rightWing;
    }
}
