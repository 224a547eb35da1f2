/*
 * Intercepts the start of the axolotl renderer's texture lookup and asks
 * BabyMobModelsAquaticTextures.axolotl for a texture. That call, not this one, decides whether the
 * entity qualifies.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.aquatic;

import net.minecraft.class_2960;
import net.minecraft.class_5762;
import net.minecraft.class_5774;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic.BabyMobModelsAquaticTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby axolotl its baby texture; BabyMobModelsAquaticTextures answers null for any other.
 */
@Mixin(class_5774.class)
abstract class BabyAxolotlTextureMixin {
	/**
	 * cancellable = true is required for setReturnValue to end the lookup early with the
	 * substituted texture.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/axolotl/Axolotl;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_5762 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyMobModelsAquaticTextures.axolotl(entity);
		if (texture != null) {
			// Setting a value cancels the rest of the renderer's method, so its variant-based
			// choice never runs.
			callback.setReturnValue(texture);
		}
	}
}
