/*
 * Overrides the villager renderer's texture from the start of its lookup.
 * BabyVillagerTextures.base is asked with only the entity's method_6109() value. A non-null answer
 * is returned at once, skipping vanilla, and null lets the vanilla lookup choose.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.villager;

import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.minecraft.class_963;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager.BabyVillagerTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives an enabled baby villager base its baby texture; BabyVillagerTextures answers null for any other.
 */
@Mixin(class_963.class)
abstract class BabyVillagerTextureMixin {
	@Inject(
		method = "getTextureLocation(Lnet/minecraft/world/entity/npc/Villager;)Lnet/minecraft/resources/ResourceLocation;",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$babyTexture(class_1646 entity, CallbackInfoReturnable<class_2960> callback) {
		// Only method_6109() is passed, so the answer cannot depend on any other state of this
		// villager.
		var texture = BabyVillagerTextures.base(entity.method_6109());
		if (texture != null) {
			callback.setReturnValue(texture);
		}
	}
}
