/*
 * Swaps the chested-horse renderer's texture at the start of its lookup.
 * BabyEquineTextures.chestedHorse is asked with the entity's method_5864() and method_6109()
 * values. A non-null answer becomes the return value, so vanilla's own texture choice does not run
 * for that call.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1492;
import net.minecraft.class_2960;
import net.minecraft.class_883;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby donkey and mule its baby texture; BabyEquineTextures answers null for any other.
 */
@Mixin(class_883.class)
abstract class BabyChestedHorseTextureMixin {
	/**
	 * Cancellable at HEAD, so setting a return value ends the method before vanilla picks a
	 * texture; without a value set, the method continues unchanged.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/horse/AbstractChestedHorse;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1492 entity, CallbackInfoReturnable<class_2960> callback) {
		var texture = BabyEquineTextures.chestedHorse(entity.method_5864(), entity.method_6109());
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
