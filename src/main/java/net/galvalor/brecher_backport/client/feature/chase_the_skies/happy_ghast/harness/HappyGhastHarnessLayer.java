/*
 * Renders a colored harness overlay on the ghast. Each frame it reads the item in slot
 * class_1304.field_48824 and asks HarnessEquipment.color for its color, drawing nothing when that
 * is empty. Otherwise it renders the harness model through method_23196 with a texture chosen by
 * that color and a tint of -1.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastModel;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

public final class HappyGhastHarnessLayer extends class_3887<HappyGhast, HappyGhastModel> {
	private final HappyGhastHarnessModel model;

	public HappyGhastHarnessLayer(
		class_3883<HappyGhast, HappyGhastModel> parent,
		HappyGhastHarnessModel model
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
		Optional<class_1767> color = HarnessEquipment.color(
			ghast.method_6118(class_1304.field_48824));
		if (color.isEmpty()) {
			return;
		}

		class_2960 texture = textureFor(color.orElseThrow());
		// partialTick is passed after yRot and xRot, not in the order this method receives them.
		// Keep that order if the call is edited.
		method_23196(
			method_17165(),
			this.model,
			texture,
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
	 * The path is the color's method_7792 name between a fixed prefix and suffix, resolved through
	 * Constants.id. For example, a color whose method_7792 returns red yields
	 * textures/entity/equipment/happy_ghast_body/red_harness.png.
	 */
	static class_2960 textureFor(class_1767 color) {
		return Constants.id(
			"textures/entity/equipment/happy_ghast_body/"
				+ color.method_7792()
				+ "_harness.png");
	}
}
