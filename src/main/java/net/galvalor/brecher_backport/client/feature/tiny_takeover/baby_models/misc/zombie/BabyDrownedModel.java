/*
 * Drowned model that renders a baby body from one baked root. Each animation pass sets the crouch
 * flag from method_18276, then moves the leg pivots before the inherited class_564 animation and
 * re-bases every part after it through BabyZombieAnimationPivots. Rendering draws the root
 * directly, and a BabyHumanoidArmorModel copies this pose instead of using the inherited copy.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_1551;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_564;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;

public final class BabyDrownedModel extends class_564<class_1551> {
    private final class_630 root;

    public BabyDrownedModel(class_630 root) {
        super(root);
        this.root = root;
    }

    @Override
    public void method_17134(class_1551 drowned, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
            float yRot, float xRot) {
        this.root.method_32088().forEach(class_630::method_41923);
        this.field_3400 = drowned.method_18276();
        BabyZombieAnimationPivots.prepare(this);
        super.method_17134(drowned, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);
        // restore must follow the inherited animation so its offsets apply to the angles and
        // positions that animation produced; method_17825 supplies its ageScale.
        BabyZombieAnimationPivots.restore(this, drowned.method_17825());
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, buffer, packedLight, packedOverlay, color);
    }

    @Override
    public void method_2818(class_572<class_1551> armorModel) {
        if (armorModel instanceof BabyHumanoidArmorModel<?> baby) {
            baby.copyAnimationFrom(this, BabyHumanoidArmorModel.ZOMBIE_BODY_REST, this.field_3447 > 0.0F);
        } else {
            super.method_2818(armorModel);
        }
    }

    public static class_5607 createBodyLayer() {
        return BabyZombieGeometry.createBodyLayer(new class_5605(0.0F));
    }

    /**
     * Shares BabyZombieGeometry with the body layer and differs only by inflating it by 0.25
     * through class_5605.
     */
    public static class_5607 createOuterLayer() {
        return BabyZombieGeometry.createBodyLayer(new class_5605(0.25F));
    }
}
