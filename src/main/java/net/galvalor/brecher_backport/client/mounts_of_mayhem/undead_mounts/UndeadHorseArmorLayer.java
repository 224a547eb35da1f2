/*
 * Draws horse armor over class_1507 horses when the "zombie_horseman" client feature is enabled.
 * Each render call runs its guards in order: baby equipment hiding, then entity type plus feature
 * flag, then an armor item of the field_47825 kind. Any failed guard returns without drawing.
 * Otherwise the layer copies the parent model's state into its own model, animates and angles it,
 * works out a tint and draws it with the armor item's texture.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_3489;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4059;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5253;
import net.minecraft.class_549;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_9282;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyQuadrupedEquipmentVisibility;

public final class UndeadHorseArmorLayer extends class_3887<class_1496, class_549<class_1496>> {
    /**
     * A separate model baked from the field_27603 layer, so posing it never disturbs the parent's
     * parts.
     */
    private final class_549<class_1496> model;

    public UndeadHorseArmorLayer(class_3883<class_1496, class_549<class_1496>> parent, class_5599 models) {
        super(parent);
        this.model = new class_549<>(models.method_32072(class_5602.field_27603));
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int packedLight, class_1496 horse, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (BabyQuadrupedEquipmentVisibility.hidesBodyArmor(horse)) {
            return;
        }
        if (!(horse instanceof class_1507) || !ClientFeatureState.current().isEnabled("zombie_horseman")) {
            return;
        }
        class_1799 stack = horse.method_56676();
        // Stacks whose item is not class_4059, and armor of any other kind, are skipped.
        if (!(stack.method_7909() instanceof class_4059 armor) || armor.method_55756() != class_4059.class_9076.field_47825) {
            return;
        }
        ((class_549)this.method_17165()).method_17081(this.model);
        this.model.method_17084(horse, limbSwing, limbSwingAmount, partialTick);
        this.model.method_17085(horse, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Stacks in the field_48803 tag take their dye colour, with -6265536 as the fallback, and
        // the alpha is forced to full; other stacks get -1, which leaves the texture untinted.
        int color = stack.method_31573(class_3489.field_48803) ? class_5253.class_5254.method_57174(class_9282.method_57470(stack, -6265536)) : -1;
        class_4588 vertices = buffers.getBuffer(class_1921.method_23578(armor.method_18454()));
        this.model.method_2828(pose, vertices, packedLight, class_4608.field_21444, color);
    }
}
