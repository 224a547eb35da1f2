/*
 * Intercepts the start of the rabbit renderer's texture lookup and asks
 * BabyMobModelsQuadrupedsTextures.rabbit for a texture. That helper receives the whole entity and
 * decides whether this one qualifies.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1463;
import net.minecraft.class_2960;
import net.minecraft.class_939;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby rabbit its baby texture; BabyMobModelsQuadrupedsTextures answers null for any other.
 */
@Mixin(class_939.class)
abstract class BabyRabbitTextureMixin {
	/**
	 * cancellable = true is required for setReturnValue to cut the lookup short and return the
	 * substituted texture.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Rabbit;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1463 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyMobModelsQuadrupedsTextures.rabbit(entity);
		if (texture != null) {
			// Setting a value cancels the rest of the renderer's method, so its own texture
			// selection never runs.
			callback.setReturnValue(texture);
		}
	}
}
