package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_1451;
import net.minecraft.class_2960;
import net.minecraft.class_929;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline.BabyFelineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby cat the baby texture of its adult texture; BabyFelineTextures answers null
 * for any other.
 */
@Mixin(class_929.class)
abstract class BabyCatTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/animal/Cat;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("RETURN"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1451 entity, CallbackInfoReturnable<class_2960> callback) {
		// At RETURN: the baby texture is looked up by the adult texture the renderer chose.
		var texture = BabyFelineTextures.cat(callback.getReturnValue(), entity.method_6109());
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
