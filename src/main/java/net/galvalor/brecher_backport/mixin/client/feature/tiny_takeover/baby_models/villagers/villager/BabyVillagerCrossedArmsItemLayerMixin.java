/*
 * Takes over a layer's render for some villagers. When the entity is a class_1646,
 * BabyVillagerTextures.enabledBaby accepts its method_6109 result and the parent model is a
 * BabyVillagerModel, the original render is cancelled. The stack in slot field_6173 is then drawn
 * at an offset that BabyVillagerLayerTransforms derives from that model. Any other entity runs the
 * original code untouched.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.villager;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4004;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager.BabyVillagerLayerTransforms;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager.BabyVillagerModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager.BabyVillagerTextures;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4004.class)
abstract class BabyVillagerCrossedArmsItemLayerMixin<T extends class_1309, M extends class_583<T>>
	extends class_3887<T, M> {
	@Shadow @Final private class_759 field_38896;

	private BabyVillagerCrossedArmsItemLayerMixin(class_3883<T, M> parent) {
		super(parent);
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$renderBabyVillagerHeldItem(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		T entity,
		float walkAnimationPos,
		float walkAnimationSpeed,
		float partialTick,
		float ageInTicks,
		float yRot,
		float xRot,
		CallbackInfo callback
	) {
		// All three checks must pass. The instanceof pattern also binds model, which the transform
		// step needs, so a renderer using another model type keeps the original drawing.
		if (!(entity instanceof class_1646 villager)
			|| !BabyVillagerTextures.enabledBaby(villager.method_6109())
			|| !(this.method_17165() instanceof BabyVillagerModel model)) {
			return;
		}

		// The cancel comes before the empty check, so a qualifying villager with an empty slot
		// gets nothing drawn by this layer.
		callback.cancel();

		class_1799 item = villager.method_6118(class_1304.field_6173);
		if (item.method_7960()) {
			return;
		}

		// Pushing here and popping after the draw keeps the baby translation out of layers drawn
		// later on the same pose stack.
		poseStack.method_22903();
		BabyVillagerLayerTransforms.translateHeldItem(model, poseStack);
		this.field_38896.method_3233(
			villager,
			item,
			class_811.field_4318,
			false,
			poseStack,
			buffers,
			light
		);

		poseStack.method_22909();
	}
}
