/*
 * Draws the block item carried as the golem's antenna item on top of the model. It rebuilds the
 * block state from the block's default state plus the properties stored on the stack. It then
 * moves the pose through the model's root, body and head parts to the antenna tip, centres and
 * flips the cube there, and draws it.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_9275;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;

final class CopperGolemAntennaLayer extends class_3887<CopperGolem, CopperGolemModel> {
	private final class_776 blockRenderer;

	CopperGolemAntennaLayer(class_3883<CopperGolem, CopperGolemModel> parent, class_776 blockRenderer) {
		super(parent);
		this.blockRenderer = blockRenderer;
	}

	@Override
	public void method_4199(class_4587 pose, class_4597 buffers, int light, CopperGolem entity, float walkAnimationPos,
			float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot) {
		class_1799 stack = entity.getAntennaItem();
		// Only a class_1747 has a block to draw; any other item leaves this layer empty.
		if (!(stack.method_7909() instanceof class_1747 blockItem)) {
			return;
		}

		// The stack's stored property component, or class_9275.field_49284 when it has none, is
		// applied to the block's default state.
		class_9275 properties = stack.method_57825(class_9334.field_49623, class_9275.field_49284);
		class_2680 state = properties.method_57415(blockItem.method_7711().method_9564());
		pose.method_22903();
		// The model chain must run first to place the origin at the antenna tip; the cube offset
		// is then relative to that tip.
		this.method_17165().applyBlockOnAntennaTransform(pose);
		applyTerminalUnitCubeTransform(pose);
		blockRenderer.method_3353(state, pose, buffers, light, class_4608.field_21444);
		pose.method_22909();
	}

	// Centers the unit block cube on the antenna tip and flips it upright.
	static void applyTerminalUnitCubeTransform(class_4587 pose) {
		pose.method_46416(-0.5F, 0.0F, -0.5F);
		// In the shifted frame the cube spans 0 to 1, so pivoting 180 degrees about (0.5, 0.5,
		// 0.5) turns it over in place.
		pose.method_49278(class_7833.field_40718.rotationDegrees(180.0F), 0.5F, 0.5F, 0.5F);
	}
}
