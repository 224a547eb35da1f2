/*
 * Draws the skin's comp_1627 texture as a layer, posed from how far the interpolated cloak
 * position trails the interpolated entity position. method_4199 gathers the inputs and applies
 * three rotations. The angle math lives in the static motion method, which returns a CapeMotion
 * and can be run apart from any drawing.
 */
package net.galvalor.brecher_backport.client.feature.copper_age.mannequin;

import net.minecraft.class_1304;
import net.minecraft.class_1664;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.Mannequin;

final class MannequinCapeLayer extends class_3887<Mannequin, class_591<Mannequin>> {
    private final MannequinRenderer renderer;

    MannequinCapeLayer(MannequinRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffers, int light, Mannequin entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        class_8685 skin = this.renderer.skin(entity);
        // Returns without drawing when method_5767 is true, when isModelPartShown rejects
        // class_1664.field_7559, when comp_1627 is null, or when the chest slot holds
        // class_1802.field_8833. In that last case MannequinElytraLayer is the layer that draws.
        if (entity.method_5767() || !entity.isModelPartShown(class_1664.field_7559)
                || skin.comp_1627() == null || entity.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
            return;
        }
        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.0F, 0.125F);
        // Both positions in each delta are interpolated with the same partialTick, so the three
        // values measure how far the cloak lags behind the entity.
        double deltaX = entity.interpolatedCloakX(partialTick) - class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317());
        double deltaY = entity.interpolatedCloakY(partialTick) - class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318());
        double deltaZ = entity.interpolatedCloakZ(partialTick) - class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321());
        float bodyRot = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);
        float flight = entity.method_6003() + partialTick;
        // The value grows with the square of the count and is capped at 1. For example,
        // method_6003()+partialTick = 5 gives 25/100 = 0.25, and any count of 10 or more gives 1.
        float fallFlyingScale = class_3532.method_15363(flight * flight / 100.0F, 0.0F, 1.0F);
        float walkDistance = entity.field_42108.method_48572(partialTick);
        // bob is limited to at most 0.1, which caps how strongly the walk term in motion can swing
        // flap.
        float bob = Math.min(0.1F, entity.field_42108.method_48570(partialTick));
        CapeMotion motion = motion(deltaX, deltaY, deltaZ, bodyRot, fallFlyingScale, walkDistance, bob, entity.method_18276());
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(6.0F + motion.lean() / 2.0F + motion.flap()));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(motion.sideLean() / 2.0F));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - motion.sideLean() / 2.0F));
        class_4588 consumer = buffers.getBuffer(class_1921.method_23572(skin.comp_1627()));
        this.method_17165().method_2823(poseStack, consumer, light, class_4608.field_21444);
        poseStack.method_22909();
    }

    /**
     * lean and sideLean come from projecting the delta onto the body direction and onto its
     * perpendicular, using bodyRotation converted from degrees by 0.017453292, with both scaled by
     * 100.
     */
    static CapeMotion motion(double deltaX, double deltaY, double deltaZ, float bodyRotation,
                             float fallFlyingScale, float walkDistance, float bob, boolean crouching) {
        double forwardX = class_3532.method_15374(bodyRotation * 0.017453292F);
        double forwardZ = -class_3532.method_15362(bodyRotation * 0.017453292F);
        // flap is limited to −6..32 before the walk term and the crouch bonus are added, so the
        // final flap can go past that range. For example, deltaY 4 gives 40, which is held at 32,
        // and crouching with bob 0 then makes it 57.
        float flap = class_3532.method_15363((float) deltaY * 10.0F, -6.0F, 32.0F);
        float lean = (float) (deltaX * forwardX + deltaZ * forwardZ) * 100.0F;
        // lean is scaled down by fallFlyingScale before the 0..150 limit is applied, so a
        // fallFlyingScale of 1 always yields 0, and negative projections also end at 0.
        lean = class_3532.method_15363(lean * (1.0F - fallFlyingScale), 0.0F, 150.0F);
        float sideLean = (float) (deltaX * forwardZ - deltaZ * forwardX) * 100.0F;
        sideLean = class_3532.method_15363(sideLean, -20.0F, 20.0F);
        flap += class_3532.method_15374(walkDistance * 6.0F) * 32.0F * bob;
        if (crouching) {
            flap += 25.0F;
        }
        return new CapeMotion(flap, lean, sideLean);
    }

    /**
     * The values are angles in degrees, read by method_4199's rotationDegrees calls.
     */
    record CapeMotion(float flap, float lean, float sideLean) {
    }
}
