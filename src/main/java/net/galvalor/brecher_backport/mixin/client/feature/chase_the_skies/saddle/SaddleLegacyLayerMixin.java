/*
 * Takes over the saddle layer's render at its head. Baby entities whose quadruped or strider
 * visibility helper hides the saddle draw nothing. When the saddle feature is on and the entity
 * has a saddle stack, that exact stack is drawn through SaddleEquipmentRender.renderModel, using
 * the layer's parent model and the shadowed field_4887 model. In every case except a disabled
 * feature or an empty stack the original render is cancelled, so this layer never draws both its
 * own saddle and the custom one.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.saddle;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5146;
import net.minecraft.class_583;
import net.minecraft.class_992;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle.SaddleEquipmentRender;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider.BabyStriderEquipmentVisibility;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyQuadrupedEquipmentVisibility;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_992.class)
abstract class SaddleLegacyLayerMixin<T extends class_1297 & class_5146, M extends class_583<T>> extends class_3887<T, M> {

    @Shadow
    @Final
    private M field_4887;

    private SaddleLegacyLayerMixin(class_3883<T, M> parent) {
        super(parent);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$renderExactStack(
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {
        // The baby visibility check comes before the feature check, so it suppresses the saddle
        // even when the saddle feature is disabled.
        if (BabyQuadrupedEquipmentVisibility.hidesSaddle(entity)
                || BabyStriderEquipmentVisibility.hidesSaddle(entity)) {
            ci.cancel();
            return;
        }

        // With the feature off, or with an empty stack just below, the method returns without
        // cancelling, and the original layer render runs unchanged.
        if (!SaddleEquipmentRender.enabled()) {
            return;
        }

        class_1799 stack = SaddleEquipment.stack(entity);
        if (stack.method_7960()) {
            return;
        }

        // Entities of type field_6093 that carry a stack get no saddle from this layer: the render
        // is cancelled without drawing anything.
        if (entity.method_5864() == class_1299.field_6093) {
            ci.cancel();
            return;
        }

        // Every argument of the original render is forwarded unchanged, along with the parent
        // model from method_17165 and field_4887.
        SaddleEquipmentRender.renderModel(
                this.method_17165(),
                this.field_4887,
                stack,
                entity,
                poseStack,
                buffer,
                packedLight,
                limbSwing,
                limbSwingAmount,
                partialTick,
                ageInTicks,
                netHeadYaw,
                headPitch
        );
        ci.cancel();
    }
}
