/*
 * Zombie model that mirrors BabyDrownedModel on a class_623 base. Each animation pass sets the
 * crouch flag and wraps the inherited animation with BabyZombieAnimationPivots. It renders from
 * its own root and hands its pose to BabyHumanoidArmorModel armor.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_1642;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_623;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;

public final class BabyZombieModel extends class_623<class_1642> {
    private final class_630 root;

    public BabyZombieModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_17791(class_1642 zombie, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        this.root.method_32088().forEach(class_630::method_41923);
        this.field_3400 = zombie.method_18276();
        // prepare must run before the inherited method_17791 and restore after it, because restore
        // shifts positions relative to whatever the inherited animation leaves.
        BabyZombieAnimationPivots.prepare(this);
        super.method_17791(zombie, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);
        BabyZombieAnimationPivots.restore(this, zombie.method_17825());
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, buffer, packedLight, packedOverlay, color);
    }

    @Override
    public void method_2818(class_572<class_1642> armorModel) {
        if (armorModel instanceof BabyHumanoidArmorModel<?> baby) {
            // The third argument is true only while field_3447 is above zero, the same condition
            // restore uses to move field_3401 and field_27433 onto a circle.
            baby.copyAnimationFrom(this, BabyHumanoidArmorModel.ZOMBIE_BODY_REST, this.field_3447 > 0.0F);
        } else {
            super.method_2818(armorModel);
        }
    }

    public static class_5607 createBodyLayer() {
        return BabyZombieGeometry.createBodyLayer(new class_5605(0.0F));
    }
}
