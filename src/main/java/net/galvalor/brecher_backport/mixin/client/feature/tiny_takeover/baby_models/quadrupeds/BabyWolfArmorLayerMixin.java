/*
 * Cancels class_9085's render at its head whenever BabyQuadrupedEquipmentVisibility.hidesBodyArmor
 * returns true for the wolf, so that layer draws nothing for it; otherwise the original render
 * runs unchanged.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1493;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9085;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyQuadrupedEquipmentVisibility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9085.class)
abstract class BabyWolfArmorLayerMixin {
	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$hideBabyWolfArmor(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_1493 wolf,
		float walkPos,
		float walkSpeed,
		float partialTick,
		float age,
		float yaw,
		float pitch,
		CallbackInfo callback
	) {
		// The whole decision is made by hidesBodyArmor, and this hook adds no check of its own.
		if (BabyQuadrupedEquipmentVisibility.hidesBodyArmor(wolf)) {
			callback.cancel();
		}
	}
}
