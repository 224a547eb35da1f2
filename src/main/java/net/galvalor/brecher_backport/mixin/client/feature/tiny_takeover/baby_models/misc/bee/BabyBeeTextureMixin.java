/*
 * Hooks the head of the bee renderer's texture lookup. A non-null texture from BabyBeeTextures
 * becomes the return value. Because the callback is cancellable, setting that value also skips the
 * rest of the vanilla method.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.bee;

import net.minecraft.class_2960;
import net.minecraft.class_4466;
import net.minecraft.class_4505;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.bee.BabyBeeTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby bee its baby texture; BabyBeeTextures answers null for any other.
 */
@Mixin(class_4505.class)
abstract class BabyBeeTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Bee;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_4466 entity, CallbackInfoReturnable<class_2960> callback) {
		var texture = BabyBeeTextures.texture(entity);
		// On null, nothing is set and the vanilla lookup runs as usual.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
