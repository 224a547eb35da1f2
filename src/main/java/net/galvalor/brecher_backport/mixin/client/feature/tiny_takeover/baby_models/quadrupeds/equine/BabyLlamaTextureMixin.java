/*
 * Replaces the llama renderer's texture after the renderer has chosen one, using two injectors on
 * the same method that share one slot. The first records the variant where the renderer reads it.
 * The second runs at each return and asks BabyEquineTextures.llama with that variant and
 * method_6109(). The variant read must happen before the return for the slot to hold it. A null
 * answer keeps the adult texture the renderer picked.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1501;
import net.minecraft.class_2960;
import net.minecraft.class_921;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Gives an enabled baby llama the baby texture of its variant; BabyEquineTextures answers null for
 * any other.
 */
@Mixin(class_921.class)
abstract class BabyLlamaTextureMixin {
	private static final String GET_TEXTURE_LOCATION = "getTextureLocation(Lnet/minecraft/world/entity/animal/horse/Llama;)Lnet/minecraft/resources/ResourceLocation;";

	@ModifyExpressionValue(
		method = GET_TEXTURE_LOCATION,
		at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/horse/Llama;getVariant()Lnet/minecraft/world/entity/animal/horse/Llama$Variant;")
	)
	private class_1501.class_7993 brecherBackport$captureVariant(class_1501.class_7993 variant,
			@Share("variant") LocalRef<class_1501.class_7993> shared) {
		// The renderer switches on the variant; it is kept for the baby lookup at return.
		shared.set(variant);
		// Returned unchanged, so the renderer's switch still picks the same adult texture as
		// vanilla does.
		return variant;
	}

	@ModifyReturnValue(method = GET_TEXTURE_LOCATION, at = @At("RETURN"))
	private class_2960 brecherBackport$babyTexture(class_2960 texture, @Local(argsOnly = true) class_1501 entity,
			@Share("variant") LocalRef<class_1501.class_7993> shared) {
		var baby = BabyEquineTextures.llama(shared.get(), entity.method_6109());
		return baby != null ? baby : texture;
	}
}
