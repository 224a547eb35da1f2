/*
 * Intercepts the start of the turtle renderer's texture lookup and asks
 * BabyMobModelsAquaticTextures.turtle for a texture. Whether the turtle qualifies is decided
 * inside that call.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.aquatic;

import net.minecraft.class_1481;
import net.minecraft.class_2960;
import net.minecraft.class_958;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic.BabyMobModelsAquaticTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby turtle its baby texture; BabyMobModelsAquaticTextures answers null for any other.
 */
@Mixin(class_958.class)
abstract class BabyTurtleTextureMixin {
	/**
	 * cancellable = true lets setReturnValue stop the renderer's lookup and return the substituted
	 * texture.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Turtle;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1481 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyMobModelsAquaticTextures.turtle(entity);
		if (texture != null) {
			// Setting a value cancels the remaining body of the renderer's method, so its own
			// texture is never computed.
			callback.setReturnValue(texture);
		}
	}
}
