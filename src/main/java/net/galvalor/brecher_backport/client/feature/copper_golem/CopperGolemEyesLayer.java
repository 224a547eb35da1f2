/*
 * Adds the golem's eye overlay by redrawing the whole parent model with the eye texture for the
 * golem's current oxidation level.
 */
package net.galvalor.brecher_backport.client.feature.copper_golem;

import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemOxidationLevels;

final class CopperGolemEyesLayer extends class_3887<CopperGolem, CopperGolemModel> {
	CopperGolemEyesLayer(class_3883<CopperGolem, CopperGolemModel> parent) {
		super(parent);
	}

	@Override
	public void method_4199(class_4587 pose, class_4597 buffers, int light, CopperGolem entity, float walkAnimationPos,
			float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot) {
		// Returns before any buffer is requested, so nothing is added while method_5767() is true.
		if (entity.method_5767()) {
			return;
		}

		// method_23026 builds the render type from the eye texture. The parent model's
		// method_60879 then draws every part into that buffer with the default overlay, so the
		// eyes line up exactly with the animated body.
		class_4588 vertices = buffers.getBuffer(
				class_1921.method_23026(CopperGolemOxidationLevels.get(entity.getWeatherState()).eyeTexture()));
		// Eyes are drawn at full brightness regardless of the surrounding light.
		this.method_17165().method_60879(pose, vertices, 15728880, class_4608.field_21444);
	}
}
