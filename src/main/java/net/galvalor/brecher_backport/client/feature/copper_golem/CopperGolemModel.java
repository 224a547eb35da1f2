/*
 * Poses the copper golem model each frame and exposes the part transforms that layers attach to.
 * method_2819 resets every part and turns the head. It then picks a walk animation by whether
 * either hand holds something, and adds idle and chest-interaction animations driven by the
 * entity's animation states. The hand, head and antenna helpers chain root, body and then the
 * named part, so they follow the animated pose.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import net.minecraft.class_1306;
import net.minecraft.class_3881;
import net.minecraft.class_3882;
import net.minecraft.class_4587;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.copper_golem_statue.CopperGolemStatueModel;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemState;

public final class CopperGolemModel extends class_5597<CopperGolem> implements class_3881, class_3882 {
	public static final class_5601 LAYER = new class_5601(Constants.id("copper_golem"), "main");

	private final class_630 root;
	private final class_630 body;
	private final class_630 head;
	private final class_630 rightArm;
	private final class_630 leftArm;
	/**
	 * Written by method_2819 and read by method_2803; it stays IDLE until the first method_2819
	 * call.
	 */
	private CopperGolemState renderedState;

	public CopperGolemModel(class_630 root) {
		this.renderedState = CopperGolemState.IDLE;
		this.root = root;
		// Parts are found by name, body under root and the head and arms under body, so
		// createBodyLayer's geometry must have that nesting.
		this.body = root.method_32086("body");
		this.head = this.body.method_32086("head");
		this.rightArm = this.body.method_32086("right_arm");
		this.leftArm = this.body.method_32086("left_arm");
	}

	public static class_5607 createBodyLayer() {
		return CopperGolemStatueModel.createStandingLayer();
	}

	@Override
	public void method_2819(CopperGolem entity, float walkAnimationPos, float walkAnimationSpeed, float ageInTicks,
			float yRot, float xRot) {
		// Resetting every part first stops rotations from an earlier frame or another golem from
		// carrying over.
		this.root.method_32088().forEach(class_630::method_41923);
		this.renderedState = entity.getState();
		// Multiplying by 0.017453292 (pi/180) turns degrees into radians; for example, 90 becomes
		// about 1.5708.
		this.head.field_3654 = xRot * 0.017453292F;
		this.head.field_3675 = yRot * 0.017453292F;
		if (entity.method_6047().method_7960() && entity.method_6079().method_7960()) {
			this.method_48741(CopperGolemAnimations.COPPER_GOLEM_WALK, walkAnimationPos, walkAnimationSpeed, 2.0F,
					2.5F);
		} else {
			this.method_48741(CopperGolemAnimations.COPPER_GOLEM_WALK_ITEM, walkAnimationPos, walkAnimationSpeed, 2.0F,
					2.5F);
			// The clamp runs after the walk animation so it can override it. The idle and
			// interaction animations applied below can still move the arms afterwards.
			this.poseHeldItemArmsIfStill();
		}

		this.method_43781(entity.getIdleAnimationState(), CopperGolemAnimations.COPPER_GOLEM_IDLE, ageInTicks);
		this.method_43781(entity.getInteractionGetItemAnimationState(),
				CopperGolemAnimations.COPPER_GOLEM_CHEST_INTERACTION_NOITEM_GET, ageInTicks);
		this.method_43781(entity.getInteractionGetNoItemAnimationState(),
				CopperGolemAnimations.COPPER_GOLEM_CHEST_INTERACTION_NOITEM_NOGET, ageInTicks);
		this.method_43781(entity.getInteractionDropItemAnimationState(),
				CopperGolemAnimations.COPPER_GOLEM_CHEST_INTERACTION_ITEM_DROP, ageInTicks);
		this.method_43781(entity.getInteractionDropNoItemAnimationState(),
				CopperGolemAnimations.COPPER_GOLEM_CHEST_INTERACTION_ITEM_NODROP, ageInTicks);
	}

	@Override
	public void method_2803(class_1306 arm, class_4587 pose) {
		this.root.method_22703(pose);
		this.body.method_22703(pose);
		(arm == class_1306.field_6183 ? this.rightArm : this.leftArm).method_22703(pose);
		// In IDLE the item turns -90 degrees for field_6183 and +90 for the other arm, then moves
		// 0.125 along z; any other state scales it to 0.55 and offsets it instead.
		if (this.renderedState == CopperGolemState.IDLE) {
			pose.method_22907(class_7833.field_40716.rotationDegrees(arm == class_1306.field_6183 ? -90.0F : 90.0F));
			pose.method_46416(0.0F, 0.0F, 0.125F);
		} else {
			pose.method_22905(0.55F, 0.55F, 0.55F);
			pose.method_46416(-0.125F, 0.3125F, -0.1875F);
		}
	}

	@Override
	public class_630 method_2838() {
		return this.head;
	}

	void applyCustomHeadTransform(class_4587 pose) {
		this.root.method_22703(pose);
		this.body.method_22703(pose);
		this.head.method_22703(pose);
		// CopperGolemHeadLayer adds its skull or item transform on top of this 0.125 shift and
		// 1.0625 scale.
		pose.method_46416(0.0F, 0.125F, 0.0F);
		pose.method_22905(1.0625F, 1.0625F, 1.0625F);
	}

	public class_630 method_32008() {
		return this.root;
	}

	public void applyBlockOnAntennaTransform(class_4587 pose) {
		this.root.method_22703(pose);
		this.body.method_22703(pose);
		this.head.method_22703(pose);
		// The -1.75 y shift moves the origin from the head pivot to where CopperGolemAntennaLayer
		// draws its block.
		pose.method_22904(0.0, -1.75, 0.0);
	}

	// Clamps the arm rotations so both arms stay raised forward while holding an item.
	private void poseHeldItemArmsIfStill() {
		// Math.min keeps only rotations at least this negative: a walk value of -0.3 becomes
		// -0.87266463, while -1.2 is kept.
		this.rightArm.field_3654 = Math.min(this.rightArm.field_3654, -0.87266463F);
		this.leftArm.field_3654 = Math.min(this.leftArm.field_3654, -0.87266463F);
		this.rightArm.field_3675 = Math.min(this.rightArm.field_3675, -0.1134464F);
		// The left arm mirrors the right, so its y and z limits are positive and use Math.max:
		// 0.05 becomes 0.1134464.
		this.leftArm.field_3675 = Math.max(this.leftArm.field_3675, 0.1134464F);
		this.rightArm.field_3674 = Math.min(this.rightArm.field_3674, -0.064577185F);
		this.leftArm.field_3674 = Math.max(this.leftArm.field_3674, 0.064577185F);
	}
}
