/*
 * Hands the whole wolf to BabyWolfTextures.body at the start of the renderer's texture lookup. A
 * non-null texture is returned at once and the vanilla choice is skipped, while null leaves the
 * vanilla lookup to run.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.tameables.wolf;

import net.minecraft.class_1493;
import net.minecraft.class_2960;
import net.minecraft.class_969;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf.BabyWolfTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby wolf body its baby texture; BabyWolfTextures answers null for any other.
 */
@Mixin(class_969.class)
abstract class BabyWolfTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Wolf;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1493 entity, CallbackInfoReturnable<class_2960> callback) {
		// Unlike the equine lookups, this helper takes the entity itself rather than single values
		// read from it.
		var texture = BabyWolfTextures.body(entity);
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
