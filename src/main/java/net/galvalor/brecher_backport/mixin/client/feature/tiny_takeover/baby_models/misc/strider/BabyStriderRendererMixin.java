/*
 * Hooks two class_4999 methods at their head. getTextureLocation returns
 * BabyStriderTextures.texture when that result is non-null. scale is cancelled outright when
 * BabyStriderTextures.enabledBaby accepts method_6109(). In every other case the original code
 * runs.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.strider;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4985;
import net.minecraft.class_4999;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider.BabyStriderTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4999.class)
abstract class BabyStriderRendererMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/monster/Strider;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(
		class_4985 strider,
		CallbackInfoReturnable<class_2960> callback
	) {
		var texture = BabyStriderTextures.texture(strider);
		// A null result falls through to the original texture.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}

	@Inject(
		method = "scale(Lnet/minecraft/world/entity/monster/Strider;Lcom/mojang/blaze3d/vertex/PoseStack;F)V",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$skipLegacyBabyScale(
		class_4985 strider,
		class_4587 poseStack,
		float partialTick,
		CallbackInfo callback
	) {
		// Skipping the original scale leaves the pose stack untouched, so this form is drawn
		// without that method's transform. The texture swap and this check call separate helpers,
		// and this code does not tie them together.
		if (BabyStriderTextures.enabledBaby(strider.method_6109())) {
			callback.cancel();
		}
	}
}
