/*
 * Substitutes baby armor models in the armor layer for parents of type class_4842, class_3886 or
 * class_890. Two BabyHumanoidArmorModel instances are built in the constructor for those parents
 * only. Render is wrapped so that a flag is set while the entity counts as an enabled baby. While
 * the flag is set, getArmorModel returns the baby models, renderModel's texture goes through
 * BabyHumanoidArmorTextures.select, and trims are skipped. setPartVisibility defers to
 * configureSlot for any baby model it receives.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.humanoid;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1092;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3886;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4842;
import net.minecraft.class_572;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_890;
import net.minecraft.class_970;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidArmorTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
abstract class BabyHumanoidArmorLayerMixin {

    /**
     * Both models are either set together in the constructor or left null, so checking the inner
     * one stands for both.
     */
    @Unique
    private BabyHumanoidArmorModel<?> brecherBackport$miscBabyInnerArmor;
    @Unique
    private BabyHumanoidArmorModel<?> brecherBackport$miscBabyOuterArmor;
    /**
     * This flag is true only during a wrapped render call for an enabled baby on a parent that has
     * baby models. The getArmorModel, renderModel and renderTrim hooks read it.
     */
    @Unique
    private boolean brecherBackport$renderingMiscBabyArmor;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$createMiscBabyArmor(
            class_3883<?, ?> parent,
            class_572<?> innerModel,
            class_572<?> outerModel,
            class_1092 modelManager,
            CallbackInfo callback
    ) {
        // The parent type decides both whether baby models are built and which deformation they
        // use. For any other parent both fields stay null, and render never sets the flag.
        boolean piglin = (Object) parent instanceof class_4842;
        boolean zombie = (Object) parent instanceof class_3886 || (Object) parent instanceof class_890;
        if (!piglin && !zombie) {
            return;
        }

        // Piglin parents use PIGLIN_DEFORMATION for both models. Other parents get
        // INNER_DEFORMATION for the inner model and OUTER_DEFORMATION for the outer one, and the
        // piglin flag is passed to both the layer and the model.
        this.brecherBackport$miscBabyInnerArmor = new BabyHumanoidArmorModel<>(BabyHumanoidArmorModel.createArmorLayer(
                piglin ? BabyHumanoidArmorModel.PIGLIN_DEFORMATION : BabyHumanoidArmorModel.INNER_DEFORMATION,
                piglin
        ).method_32109(), piglin);
        this.brecherBackport$miscBabyOuterArmor = new BabyHumanoidArmorModel<>(BabyHumanoidArmorModel.createArmorLayer(
                piglin ? BabyHumanoidArmorModel.PIGLIN_DEFORMATION : BabyHumanoidArmorModel.OUTER_DEFORMATION,
                piglin
        ).method_32109(), piglin);
    }

    @WrapMethod(method = "render")
    private void brecherBackport$withMiscBabyArmor(
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            class_1309 livingEntity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            Operation<Void> original
    ) {
        // The prior value is saved and restored in finally, so a nested render call or an
        // exception inside render leaves the flag as it was before this call.
        boolean previous = this.brecherBackport$renderingMiscBabyArmor;
        // The flag needs both baby models to exist and BabyHumanoidLayerTransforms.enabledBaby to
        // accept the entity. Otherwise the other hooks pass the vanilla values through.
        this.brecherBackport$renderingMiscBabyArmor = this.brecherBackport$miscBabyInnerArmor != null
                && BabyHumanoidLayerTransforms.enabledBaby(livingEntity);
        try {
            original.call(poseStack, buffer, packedLight, livingEntity, limbSwing, limbSwingAmount,
                    partialTick, ageInTicks, netHeadYaw, headPitch);
        } finally {
            this.brecherBackport$renderingMiscBabyArmor = previous;
        }
    }

    @ModifyReturnValue(method = "getArmorModel", at = @At("RETURN"))
    private class_572<?> brecherBackport$selectMiscBabyArmor(class_572<?> original, class_1304 slot) {
        if (!this.brecherBackport$renderingMiscBabyArmor) {
            return original;
        }
        // When the flag is set, the vanilla model is discarded. Slot field_6172 gets the inner
        // baby model and every other slot gets the outer one.
        return slot == class_1304.field_6172
                ? this.brecherBackport$miscBabyInnerArmor
                : this.brecherBackport$miscBabyOuterArmor;
    }

    @Inject(method = "setPartVisibility", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$setMiscBabyArmorParts(class_572<?> model, class_1304 slot, CallbackInfo callback) {
        // This check looks at the model type rather than the flag. Any BabyHumanoidArmorModel sets
        // its own part visibility through configureSlot, and the vanilla visibility logic is
        // cancelled.
        if (model instanceof BabyHumanoidArmorModel<?> babyArmor) {
            babyArmor.configureSlot(slot);
            callback.cancel();
        }
    }

    /**
     * Every renderModel texture is routed through select together with the current flag, which
     * tells select whether a baby render is in progress.
     */
    @ModifyVariable(method = "renderModel", at = @At("HEAD"), argsOnly = true)
    private class_2960 brecherBackport$miscBabyArmorTexture(class_2960 texture) {
        return BabyHumanoidArmorTextures.select(texture, this.brecherBackport$renderingMiscBabyArmor);
    }

    @Inject(method = "renderTrim", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$suppressMiscBabyArmorTrim(
            class_6880<class_1741> material,
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            class_8053 trim,
            class_572<?> model,
            boolean inner,
            CallbackInfo callback
    ) {
        // Trims are skipped only for baby renders; outside them the trim renders normally.
        if (this.brecherBackport$renderingMiscBabyArmor) {
            callback.cancel();
        }
    }
}
