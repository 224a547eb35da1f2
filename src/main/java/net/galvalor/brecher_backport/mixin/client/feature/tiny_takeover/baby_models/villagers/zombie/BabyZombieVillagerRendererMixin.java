/*
 * Lets BabyZombieVillagerTextures.body choose the texture for a class_1641 before the renderer's
 * own getTextureLocation runs. A non-null result is returned directly; null leaves the original
 * method to pick the texture.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1641;
import net.minecraft.class_2960;
import net.minecraft.class_971;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_971.class)
abstract class BabyZombieVillagerRendererMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/monster/ZombieVillager;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyZombieVillagerTexture(
		class_1641 zombie,
		CallbackInfoReturnable<class_2960> callback
	) {
		class_2960 texture = BabyZombieVillagerTextures.body(zombie);
		// Setting a return value on this cancellable injection skips the original method, so only
		// a null body result reaches vanilla.
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
