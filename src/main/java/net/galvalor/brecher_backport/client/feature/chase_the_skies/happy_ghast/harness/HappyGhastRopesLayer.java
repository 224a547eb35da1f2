/*
 * Draws a rope overlay on the ghast using HappyGhastModel and a fixed ropes texture. It draws only
 * when the ghast is a leash holder and HarnessEquipment.renderableHarness accepts its method_56676
 * item. The decision lives in shouldRender, so it can be evaluated without rendering.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastModel;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

public final class HappyGhastRopesLayer extends class_3887<HappyGhast, HappyGhastModel> {
	private final HappyGhastModel model;

	public HappyGhastRopesLayer(
		class_3883<HappyGhast, HappyGhastModel> parent,
		HappyGhastModel model
	) {
		super(parent);
		this.model = model;
	}

	@Override
	public void method_4199(
		class_4587 pose,
		class_4597 buffers,
		int light,
		HappyGhast ghast,
		float walkPosition,
		float walkSpeed,
		float partialTick,
		float ageInTicks,
		float yRot,
		float xRot
	) {
		// A renderable harness without leash holding, or leash holding without a renderable
		// harness, draws no ropes.
		if (!shouldRender(
			ghast.isLeashHolder(),
			HarnessEquipment.renderableHarness(ghast.method_56676()))) {
			return;
		}

		method_23196(
			method_17165(),
			this.model,
			Constants.id("textures/entity/ghast/happy_ghast_ropes.png"),
			pose,
			buffers,
			light,
			ghast,
			walkPosition,
			walkSpeed,
			ageInTicks,
			yRot,
			xRot,
			partialTick,
			-1);
	}

	/**
	 * Package-visible pure check: only true with true yields true.
	 */
	static boolean shouldRender(boolean leashHolder, boolean hasHarness) {
		return leashHolder && hasHarness;
	}
}
