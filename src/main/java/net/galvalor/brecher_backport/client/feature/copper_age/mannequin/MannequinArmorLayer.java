/*
 * An armor layer for mannequins that draws only when the skin's comp_1629 value matches this
 * instance's slim flag. A renderer can therefore hold one instance for slim true and one for slim
 * false, and for any given skin exactly one of them draws.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import net.minecraft.class_1092;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_8136;
import net.minecraft.class_8685;
import net.minecraft.class_970;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;

final class MannequinArmorLayer extends class_970<Mannequin, class_591<Mannequin>, class_8136<Mannequin>> {
    private final MannequinRenderer renderer;
    private final boolean slim;

    MannequinArmorLayer(MannequinRenderer renderer, class_8136<Mannequin> inner,
                        class_8136<Mannequin> outer, class_1092 models, boolean slim) {
        super(renderer, inner, outer, models);
        this.renderer = renderer;
        this.slim = slim;
    }

    @Override
    public void method_17157(class_4587 poseStack, class_4597 buffers, int light, Mannequin entity,
                             float limbSwing, float limbSwingAmount, float partialTick,
                             float ageInTicks, float netHeadYaw, float headPitch) {
        // The comparison is evaluated as (comp_1629() == field_41122) == slim. A skin whose
        // comp_1629 is field_41122 draws only in the instance where slim is true, and any other
        // value draws only where slim is false.
        if (this.renderer.skin(entity).comp_1629() == class_8685.class_7920.field_41122 == this.slim) {
            super.method_17157(poseStack, buffers, light, entity, limbSwing, limbSwingAmount,
                    partialTick, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
