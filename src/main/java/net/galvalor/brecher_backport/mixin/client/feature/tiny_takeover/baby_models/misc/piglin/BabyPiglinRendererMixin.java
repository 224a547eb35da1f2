/*
 * Overrides the texture returned by class_4842's getTextureLocation. BabyPiglinTextures.body picks
 * a texture for the mob, and a non-null result is set as the return value, which skips the
 * original method.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.piglin;

import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_4842;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.piglin.BabyPiglinTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4842.class)
abstract class BabyPiglinRendererMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/Mob;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$miscBabyPiglinTexture(
		class_1308 mob,
		CallbackInfoReturnable<class_2960> callback
	) {
		var texture = BabyPiglinTextures.body(mob);
		// A null from body means no override, so the original lookup runs and its texture is used.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
