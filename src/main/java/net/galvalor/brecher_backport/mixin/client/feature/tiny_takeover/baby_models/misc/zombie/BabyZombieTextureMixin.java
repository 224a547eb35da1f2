package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_890;
import net.minecraft.class_968;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyZombieTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby zombie, husk or drowned its baby texture. The husk and drowned renderers
 * override the zombie renderers' lookup, so each is a target; BabyZombieTextures tells the types
 * apart.
 */
@Mixin(value = {class_968.class, class_890.class}, targets = "net.minecraft.client.renderer.entity.HuskRenderer")
abstract class BabyZombieTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/monster/Zombie;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1642 entity, CallbackInfoReturnable<class_2960> callback) {
		// A null result leaves the original texture.
		var texture = BabyZombieTextures.body(entity);
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
