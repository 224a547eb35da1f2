/*
 * Holds position offsets and decision helpers for render layers on baby zombie villagers. They
 * cover held items, head items and skulls, and the stab swing transform for held items. The
 * helpers are pure boolean checks, and applyStabItemTransform delegates to SwingRenderAnimations.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;

public final class BabyZombieVillagerLayerTransforms {
    public static final float HAND_X = 0.0F;
    public static final float HAND_Y = 0.0625F;
    public static final float HAND_Z = -0.28125F;
    public static final float HEAD_ITEM_Y = -0.3671875F;
    public static final float SKULL_Y = -0.07421875F;

    private BabyZombieVillagerLayerTransforms() {
    }

    /**
     * True only when the feature is on, the entity is a zombie villager and it is a baby.
     */
    public static boolean useNativeBabyTransform(boolean enabled, boolean zombieVillager, boolean baby) {
        return enabled && zombieVillager && baby;
    }

    public static boolean shouldApplyStabItemTransform(
            boolean hasCustomSwing,
            AttackAnimationType animationType,
            class_1268 swingingHand,
            class_1306 mainArm,
            class_1306 renderedArm) {
        // Returns false early when there is no custom swing or the animation is anything other
        // than STAB.
        if (!hasCustomSwing || animationType != AttackAnimationType.STAB) {
            return false;
        }
        // A swing with class_1268.field_5808 uses mainArm; any other hand uses
        // mainArm.method_5928(). The result is true only when that arm is the one being rendered,
        // so only the swinging side gets the transform.
        var swingingArm = swingingHand == class_1268.field_5808 ? mainArm : mainArm.method_5928();
        return swingingArm == renderedArm;
    }

    /**
     * Does no checks of its own; shouldApplyStabItemTransform is the gate callers use before
     * calling this.
     */
    public static void applyStabItemTransform(class_4587 poseStack, float attackProgress) {
        SwingRenderAnimations.thirdPersonItem(poseStack, attackProgress);
    }
}
