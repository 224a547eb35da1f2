/*
 * Replaces the hand-item layer's render for class_1641 entities whose baby texture is enabled.
 * Both sides go through one helper. It applies the parent model's arm transform, a fixed rotation
 * and offset, and SwingRenderAnimations.thirdPersonItem, then passes the stack to field_38901.
 * Entities failing the check run the original render.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1799;
import net.minecraft.class_3881;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_989;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie.BabyZombieVillagerTextures;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_989.class)
abstract class BabyZombieVillagerItemInHandLayerMixin
	extends class_3887<class_1309, class_583<class_1309>> {
	@Shadow @Final private class_759 field_38901;

	private BabyZombieVillagerItemInHandLayerMixin(
		class_3883<class_1309, class_583<class_1309>> parent
	) {
		super(parent);
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$renderNativeBabyZombieVillagerHands(
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		class_1309 entity,
		float walkAnimationPos,
		float walkAnimationSpeed,
		float partialTick,
		float ageInTicks,
		float yRot,
		float xRot,
		CallbackInfo callback
	) {
		if (!(entity instanceof class_1641)
			|| !BabyZombieVillagerTextures.enabledBaby(entity.method_6109())) {
			return;
		}

		callback.cancel();

		// Stacks are mapped to sides by method_6068. With main arm field_6183, the right side gets
		// method_6047 and the left gets method_6079; with any other value the two swap.
		boolean rightMain = entity.method_6068() == class_1306.field_6183;
		class_1799 leftItem = rightMain
			? entity.method_6079()
			: entity.method_6047();
		class_1799 rightItem = rightMain
			? entity.method_6047()
			: entity.method_6079();

		// Exits early only when both stacks are empty; a single empty stack is skipped inside the
		// helper.
		if (leftItem.method_7960() && rightItem.method_7960()) {
			return;
		}

		// The right side is drawn before the left, each with its own display context. Each call
		// pushes and pops its own pose, so the order does not shift either item.
		this.brecherBackport$renderArmWithItem(
			entity,
			rightItem,
			class_811.field_4320,
			class_1306.field_6183,
			poseStack,
			buffers,
			light,
			partialTick
		);
		this.brecherBackport$renderArmWithItem(
			entity,
			leftItem,
			class_811.field_4323,
			class_1306.field_6182,
			poseStack,
			buffers,
			light,
			partialTick
		);
	}

	private void brecherBackport$renderArmWithItem(
		class_1309 entity,
		class_1799 item,
		class_811 displayContext,
		class_1306 arm,
		class_4587 poseStack,
		class_4597 buffers,
		int light,
		float partialTick
	) {
		if (item.method_7960()) {
			return;
		}

		// In order, the steps are: the arm transform from the parent model cast to class_3881, -90
		// degrees about field_40714, 180 degrees about field_40716, then a shift of 0.0625 (1/16)
		// in y and -0.28125 (-4.5/16) in z.
		poseStack.method_22903();
		((class_3881) this.method_17165()).method_2803(arm, poseStack);
		poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
		poseStack.method_46416(0.0F, 0.0625F, -0.28125F);

		// Applied after the fixed offset, so any swing motion it adds acts relative to that
		// offset, not the bare arm transform.
		SwingRenderAnimations.thirdPersonItem(
			poseStack,
			entity,
			item,
			arm,
			partialTick
		);
		// The fourth argument is true only when arm is field_6182.
		this.field_38901.method_3233(
			entity,
			item,
			displayContext,
			arm == class_1306.field_6182,
			poseStack,
			buffers,
			light
		);

		poseStack.method_22909();
	}
}
