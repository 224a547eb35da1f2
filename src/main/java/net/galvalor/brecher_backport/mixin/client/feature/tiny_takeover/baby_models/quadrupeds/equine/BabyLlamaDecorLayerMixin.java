package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1501;
import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_578;
import net.minecraft.class_988;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineLayerRules;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyLlamaModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the llama decor layer with a baby llama model.
 *
 * <p>The baby decor model is baked once the layer is constructed, if its model layer is available.
 * {@link #brecherBackport$renderBabyDecor} takes over the vanilla decor pass when
 * {@link BabyEquineLayerRules#replaceLlamaDecor} says so, and draws the trader decor on the baby
 * model only when {@link BabyEquineLayerRules#renderBabyTraderDecor} allows it.
 */
@Mixin(class_988.class)
abstract class BabyLlamaDecorLayerMixin extends class_3887<class_1501, class_578<class_1501>> {

    /**
     * Stays null when the model layer is unavailable. A null model disables the whole takeover,
     * and vanilla decor renders.
     */
    @Unique
    private BabyLlamaModel brecherBackport$babyDecorModel;

    private BabyLlamaDecorLayerMixin(class_3883<class_1501, class_578<class_1501>> parent) {
        super(parent);
    }

    /**
     * TAIL runs after the constructor body. The class_5599 parameter is the same one the
     * constructor received.
     */
    @Inject(method = "<init>", at = @At("TAIL"), require = 1)
    private void brecherBackport$createBabyDecorModel(class_3883<class_1501, class_578<class_1501>> parent, class_5599 models, CallbackInfo callback) {
        if (!ModelLayerRegistration.available("the baby llama decor layer")) {
            return; /* No baby model; the vanilla decor pass stays in charge */
        }
        // Baked once per layer instance and reused for every llama this layer renders.
        brecherBackport$babyDecorModel = new BabyLlamaModel(models.method_32072(BabyLlamaModel.DECOR_LAYER));
    }

    @Inject(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/animal/horse/Llama;FFFFFF)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$renderBabyDecor(class_4587 poseStack, class_4597 buffers, int packedLight, class_1501 llama, float walkAnimationPos, float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot, CallbackInfo callback) {
        if (brecherBackport$babyDecorModel == null) {
            return; /* No baby model was baked; the vanilla pass does the whole job */
        }
        boolean enabled = BabyMobModelsQuadrupedsTextures.enabledBaby(llama.method_6109());
        // Even for enabled babies, a false result leaves the vanilla decor pass fully in charge.
        if (!BabyEquineLayerRules.replaceLlamaDecor(enabled, llama.method_6109())) {
            return; /* Vanilla decor renders unchanged */
        }
        // The decor can be replaced yet draw nothing. When this is false, the cancel below still
        // suppresses the vanilla decor.
        if (BabyEquineLayerRules.renderBabyTraderDecor(enabled, llama.method_6109(), llama.method_6807())) {
            // The baby decor model is separate from the parent model, so it gets this frame's
            // animation values here. method_2816 runs before method_2819.
            brecherBackport$babyDecorModel.method_2816(llama, walkAnimationPos, walkAnimationSpeed, partialTick);
            brecherBackport$babyDecorModel.method_2819(llama, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot);
            class_4588 vertices = buffers.getBuffer(class_1921.method_23578(BabyEquineTextures.TRADER_LLAMA_DECOR));
            // Uses the fixed class_4608.field_21444 overlay, not a per-entity overlay value.
            brecherBackport$babyDecorModel.method_60879(poseStack, vertices, packedLight, class_4608.field_21444);
        }
        callback.cancel(); /* The vanilla decor pass is skipped once the decor is replaced */
    }
}
