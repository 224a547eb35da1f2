package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1498;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5167;
import net.minecraft.class_583;
import net.minecraft.class_922;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the horse marking layer with the baby marking textures when baby models are enabled.
 *
 * <p>The markings are drawn with {@link #brecherBackport$parentModel()}, the model the base layer
 * uses, so they stay aligned with its pose.
 */
@Mixin(class_5167.class)
abstract class BabyHorseMarkingLayerMixin {

    /**
     * Injects at HEAD and cancels, so the vanilla marking code never runs for enabled babies. With
     * require = 1, a failed match is an error at load instead of a silent fall-back to vanilla
     * markings.
     */
    @Inject(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/animal/horse/Horse;FFFFFF)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$renderBabyMarkings(class_4587 poseStack, class_4597 buffers, int packedLight, class_1498 horse, float walkAnimationPos, float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot, CallbackInfo callback) {
        if (!BabyMobModelsQuadrupedsTextures.enabledBaby(horse.method_6109())) {
            return; /* Vanilla markings render unchanged */
        }
        class_2960 texture = BabyEquineTextures.markings(horse.method_27078(), horse.method_6109());
        // When there is no texture or horse.method_5767() is true, nothing is drawn. The vanilla
        // pass is still cancelled below, so no marking shows at all.
        if (texture != null && !horse.method_5767()) {
            class_4588 vertices = buffers.getBuffer(class_1921.method_23580(texture));
            // Draws with the parent model's current pose. This layer does not pose the model
            // again.
            brecherBackport$parentModel().method_60879(poseStack, vertices, packedLight, class_922.method_23622(horse, 0.0F));
        }
        callback.cancel(); /* The vanilla marking pass is skipped whenever baby models are enabled */
    }

    @Unique
    private class_583<class_1498> brecherBackport$parentModel() {
        // The cast goes through Object because this mixin class does not extend class_3887. It
        // only holds if the target class does.
        return ((class_3887<class_1498, ?>) (Object) this).method_17165();
    }
}
