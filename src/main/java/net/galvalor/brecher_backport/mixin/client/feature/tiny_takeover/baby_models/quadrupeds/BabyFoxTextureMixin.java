/*
 * Intercepts the start of the fox renderer's texture lookup and asks
 * BabyMobModelsQuadrupedsTextures.fox for a texture. That helper receives the whole entity and
 * decides whether it qualifies.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_2960;
import net.minecraft.class_4019;
import net.minecraft.class_4042;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby fox its baby texture; BabyMobModelsQuadrupedsTextures answers null for any other.
 */
@Mixin(class_4042.class)
abstract class BabyFoxTextureMixin {
	/**
	 * cancellable = true is needed so setReturnValue can end the lookup early and return the
	 * substituted texture.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Fox;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_4019 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyMobModelsQuadrupedsTextures.fox(entity);
		if (texture != null) {
			// Setting a value cancels the remainder of the renderer's method, so its own texture
			// choice is bypassed.
			callback.setReturnValue(texture);
		}
	}
}
