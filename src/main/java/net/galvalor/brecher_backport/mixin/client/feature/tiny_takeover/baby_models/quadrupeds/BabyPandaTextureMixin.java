/*
 * Replaces class_931's texture with the result of BabyMobModelsQuadrupedsTextures.panda when it is
 * non-null. The whole entity is passed rather than a single flag, so that helper decides both the
 * gating and which texture applies.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1440;
import net.minecraft.class_2960;
import net.minecraft.class_931;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_931.class)
abstract class BabyPandaTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Panda;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1440 entity, CallbackInfoReturnable<class_2960> callback) {
		var texture = BabyMobModelsQuadrupedsTextures.panda(entity);
		// A null result lets the original getTextureLocation run and supply the texture.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
