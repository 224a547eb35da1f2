/*
 * When a mannequin's chest slot holds class_1802.field_8833 (the same item that makes
 * MannequinCapeLayer skip), this layer draws a class_563 model baked from class_5602.field_27559.
 * Its texture comes from the skin and falls back to a fixed path. The model is built once per
 * layer and shared by every entity the layer draws.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import net.minecraft.class_1304;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_563;
import net.minecraft.class_591;
import net.minecraft.class_8685;
import net.minecraft.class_918;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;

final class MannequinElytraLayer extends class_3887<Mannequin, class_591<Mannequin>> {
    /**
     * The fallback used when the skin provides neither comp_1628 nor a usable comp_1627.
     */
    private static final class_2960 DEFAULT =
            class_2960.method_60656("textures/entity/elytra.png");
    private final class_563<Mannequin> model;
    private final MannequinRenderer renderer;

    MannequinElytraLayer(MannequinRenderer renderer, class_5599 models) {
        super(renderer);
        this.renderer = renderer;
        this.model = new class_563<>(models.method_32072(class_5602.field_27559));
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffers, int light, Mannequin entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        if (!chest.method_31574(class_1802.field_8833)) {
            return;
        }
        class_8685 skin = this.renderer.skin(entity);
        // Texture priority: comp_1628 if it is non-null, otherwise comp_1627 but only when
        // isModelPartShown allows class_1664.field_7559, otherwise DEFAULT. A skin that has only
        // comp_1627 with that part hidden therefore gets DEFAULT.
        class_2960 texture = skin.comp_1628() != null ? skin.comp_1628()
                : skin.comp_1627() != null && entity.isModelPartShown(class_1664.field_7559)
                ? skin.comp_1627() : DEFAULT;
        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.0F, 0.125F);
        // The shared model receives the parent's state through method_17081 and is then posed by
        // method_17079 for this entity. Both calls must run on every draw, or the model would keep
        // the previous entity's pose.
        this.method_17165().method_17081(this.model);
        this.model.method_17079(entity, limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch);
        class_4588 consumer = class_918.method_27952(buffers,
                class_1921.method_25448(texture), chest.method_7958());
        this.model.method_60879(poseStack, consumer, light, class_4608.field_21444);
        poseStack.method_22909();
    }
}
