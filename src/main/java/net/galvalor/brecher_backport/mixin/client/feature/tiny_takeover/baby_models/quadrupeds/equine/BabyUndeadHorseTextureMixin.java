/*
 * Swaps the undead-horse renderer's texture at the start of its lookup.
 * BabyEquineTextures.undeadHorse gets the entity's method_5864() and method_6109() values. A
 * non-null answer becomes the return value and skips the renderer's own choice, while null lets
 * vanilla run as before.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import net.minecraft.class_1496;
import net.minecraft.class_2960;
import net.minecraft.class_961;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine.BabyEquineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby skeleton and zombie horse its baby texture; BabyEquineTextures answers null for any other.
 */
@Mixin(class_961.class)
abstract class BabyUndeadHorseTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/horse/AbstractHorse;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1496 entity, CallbackInfoReturnable<class_2960> callback) {
		var texture = BabyEquineTextures.undeadHorse(entity.method_5864(), entity.method_6109());
		// Setting the return value cancels the method, which is why the injection is marked
		// cancellable; a null answer sets nothing.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
