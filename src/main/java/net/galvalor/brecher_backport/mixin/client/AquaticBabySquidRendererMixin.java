/*
 * Gives squids that the aquatic-baby hooks report as babies their own texture and body rotation.
 * Both hooks run at the head of the renderer's methods and first require that the squid implements
 * AquaticBabyCarrier and that AquaticBabyHooks.effectiveBaby returns true; otherwise the target
 * method runs as usual. For a baby, the texture lookup returns the mod texture, and the rotation
 * setup is replaced entirely with one that uses smaller pivot offsets.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1477;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import net.minecraft.class_951;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives baby squids their own texture and a baby-specific body pose.
 */
@Mixin(class_951.class)
abstract class AquaticBabySquidRendererMixin {
    private static final class_2960 BRECHER_BACKPORT$BABY_SQUID =
            Constants.id("textures/entity/squid/squid_baby.png");

    @Inject(method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Squid;)Lnet/minecraft/resources/ResourceLocation;", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$babySquidTexture(
            class_1477 squid,
            CallbackInfoReturnable<class_2960> ci
    ) {
        // Setting a return value in a cancellable HEAD hook ends the lookup, so the adult texture
        // is never computed for a baby.
        if (squid instanceof AquaticBabyCarrier carrier && AquaticBabyHooks.effectiveBaby(squid, carrier)) {
            ci.setReturnValue(BRECHER_BACKPORT$BABY_SQUID);
        }
    }

    @Inject(method = "setupRotations(Lnet/minecraft/world/entity/animal/Squid;Lcom/mojang/blaze3d/vertex/PoseStack;FFFF)V", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$babySquidRotations(
            class_1477 squid,
            class_4587 poseStack,
            float bob,
            float bodyYaw,
            float partialTick,
            float entityScale,
            CallbackInfo ci
    ) {
        if (!(squid instanceof AquaticBabyCarrier carrier) || !AquaticBabyHooks.effectiveBaby(squid, carrier)) {
            return;
        }
        // Body rotations around a pivot sized for the baby model.
        float xBodyRot = class_3532.method_16439(partialTick, squid.field_6905, squid.field_6907);
        float zBodyRot = class_3532.method_16439(partialTick, squid.field_6906, squid.field_6903);
        // The translations bracket the three rotations, so the body turns about a point 0.25 up
        // and is then drawn 0.6 below it. With every angle at zero, the net shift is 0.25 - 0.6 =
        // -0.35.
        poseStack.method_46416(0.0F, 0.25F, 0.0F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(xBodyRot));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(zBodyRot));
        poseStack.method_46416(0.0F, -0.6F, 0.0F);
        // Cancelling skips the target's own rotations, so they are not stacked on top of these.
        ci.cancel();
    }
}
