/*
 * Replaces the held-item layer's render for entities that BabyHumanoidLayerTransforms.enabledBaby
 * accepts. The original render is cancelled at its head, and each hand's stack is drawn through a
 * local helper instead. The injected render sorts the two stacks into left and right by comparing
 * method_6068() to class_1306.field_6183, then calls the helper once per side. The helper pushes a
 * pose, places it on the parent model's arm, applies fixed turns and an offset, lets
 * SwingRenderAnimations adjust it, hands the stack to the shadowed field_38901, and pops. Entities
 * that fail the check fall through to the unchanged render.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.humanoid;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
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
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_989.class)
abstract class BabyHumanoidItemInHandLayerMixin extends class_3887<class_1309, class_583<class_1309>> {
	@Shadow @Final private class_759 field_38901;

	private BabyHumanoidItemInHandLayerMixin(class_3883<class_1309, class_583<class_1309>> parent) {
		super(parent);
	}

	@Inject(
		method = "render",
		at = @At("HEAD"),
		cancellable = true
	)
	private void brecherBackport$renderMiscNativeBabyHands(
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
		// Entities that are not enabled babies return before the cancel, so the original layer
		// still draws them.
		if (!BabyHumanoidLayerTransforms.enabledBaby(entity)) return;

		// The cancel comes before the empty-hands check, so an enabled baby holding nothing gets
		// no output from this layer at all.
		callback.cancel();

		var rightMain = entity.method_6068() == class_1306.field_6183;
		// When method_6068() equals field_6183, the right side gets method_6047() and the left
		// side gets method_6079(); otherwise the two swap, so the method_6047() stack always lands
		// on the method_6068() side.
		var left = rightMain ? entity.method_6079() : entity.method_6047();
		var right = rightMain ? entity.method_6047() : entity.method_6079();

		if (left.method_7960() && right.method_7960()) return;

		// The right side is drawn first, with display context field_4320 and arm field_6183; the
		// left call mirrors it with field_4323 and field_6182.
		brecherBackport$renderMiscArmWithItem(entity, right, class_811.field_4320, class_1306.field_6183, partialTick, poseStack, buffers, light);
		brecherBackport$renderMiscArmWithItem(entity, left, class_811.field_4323, class_1306.field_6182, partialTick, poseStack, buffers, light);
	}

	private void brecherBackport$renderMiscArmWithItem(
		class_1309 entity,
		class_1799 stack,
		class_811 displayContext,
		class_1306 arm,
		float partialTick,
		class_4587 poseStack,
		class_4597 buffers,
		int light
	) {
		// An empty stack returns before the push, so no pose is left unbalanced.
		if (stack.method_7960()) return;

		// Everything up to the final pop is local to this hand, so the second call starts from the
		// same pose as the first.
		poseStack.method_22903();
		((class_3881) method_17165()).method_2803(arm, poseStack);
		// The -90 degree turn about field_40714 and the 180 degree turn about field_40716 run
		// before the translate, so the offset is applied in the turned frame.
		poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
		// The offset is 0.0625 (1/16) on y and -0.28125 (4.5/16) on z.
		poseStack.method_46416(0.0F, 0.0625F, -0.28125F);

		// The swing animation is applied after the fixed offset, so it acts in the item's local
		// frame.
		SwingRenderAnimations.thirdPersonItem(poseStack, entity, stack, arm, partialTick);
		// The boolean is true only for field_6182, which is the left-side call.
		field_38901.method_3233(entity, stack, displayContext, arm == class_1306.field_6182, poseStack, buffers, light);
		poseStack.method_22909();
	}
}
