/*
 * Replaces class_5144's texture with a fixed baby texture. BabyMobModelsQuadrupedsTextures.fixed
 * receives the path and the method_6109() flag, and a non-null result is returned in place of the
 * original lookup.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_2960;
import net.minecraft.class_5136;
import net.minecraft.class_5144;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5144.class)
abstract class BabyZoglinTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/monster/Zoglin;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_5136 entity, CallbackInfoReturnable<class_2960> callback) {
		// This shares the fixed helper with the hoglin mixin, and only the path differs, so both
		// follow the same gating on the flag.
		var texture = BabyMobModelsQuadrupedsTextures.fixed("hoglin/zoglin_baby.png", entity.method_6109());
		// A null result leaves the original texture in place.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
