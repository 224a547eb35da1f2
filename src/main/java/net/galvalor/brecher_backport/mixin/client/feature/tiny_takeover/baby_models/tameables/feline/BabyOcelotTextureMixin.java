/*
 * Replaces the ocelot renderer's texture lookup with a baby texture before the vanilla lookup
 * runs, leaving the lookup untouched whenever BabyFelineTextures returns null.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_2960;
import net.minecraft.class_3683;
import net.minecraft.class_3701;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline.BabyFelineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby ocelot its baby texture; BabyFelineTextures answers null for any other.
 */
@Mixin(class_3683.class)
abstract class BabyOcelotTextureMixin {
	/**
	 * HEAD with cancellable lets setReturnValue end the method before the vanilla lookup runs.
	 * Unlike the cat hook at RETURN, the ocelot lookup passes only a boolean read from the entity,
	 * so no adult texture is needed first.
	 */
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Ocelot;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_3701 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyFelineTextures.ocelot(entity.method_6109());
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
