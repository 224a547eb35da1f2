/*
 * Intercepts the start of the sniffer renderer's texture lookup and asks BabySnifferTextures for a
 * texture. Only the result of the entity's method_6109 is passed, so nothing else about the
 * sniffer affects the choice.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.sniffer;

import net.minecraft.class_2960;
import net.minecraft.class_8153;
import net.minecraft.class_8190;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.sniffer.BabySnifferTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby sniffer its baby texture; BabySnifferTextures answers null for any other.
 */
@Mixin(class_8190.class)
abstract class BabySnifferTextureMixin {
	/**
	 * cancellable = true is what allows setReturnValue to end the lookup early with the
	 * substituted texture.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/sniffer/Sniffer;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_8153 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabySnifferTextures.texture(entity.method_6109());
		if (texture != null) {
			// Setting a value cancels the rest of the renderer's method, so its own texture is
			// skipped entirely.
			callback.setReturnValue(texture);
		}
	}
}
