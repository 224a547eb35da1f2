/*
 * Maps each of the four class_5955.class_5811 states to a CopperGolemOxidationLevel that bundles
 * spin, hurt, death and step sound suppliers with a body texture and an eyes texture. get picks
 * the sound set and level derives both textures through texture.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.Constants;

public final class CopperGolemOxidationLevels {
	private CopperGolemOxidationLevels() {
	}

	/**
	 * field_28704 and field_28705 share the base sound set, and only their textures differ. Method
	 * references are passed rather than sound values, so each sound is fetched only when the level
	 * asks for it.
	 */
	public static CopperGolemOxidationLevel get(class_5955.class_5811 state) {
		return switch (state) {
			case field_28704 -> level(CopperGolemContent.SPIN::get, CopperGolemContent.HURT::get, CopperGolemContent.DEATH::get, CopperGolemContent.STEP::get, state);
			case field_28705 -> level(CopperGolemContent.SPIN::get, CopperGolemContent.HURT::get, CopperGolemContent.DEATH::get, CopperGolemContent.STEP::get, state);
			case field_28706 -> level(CopperGolemContent.WEATHERED_SPIN::get, CopperGolemContent.WEATHERED_HURT::get, CopperGolemContent.WEATHERED_DEATH::get, CopperGolemContent.WEATHERED_STEP::get, state);
			case field_28707 -> level(CopperGolemContent.OXIDIZED_SPIN::get, CopperGolemContent.OXIDIZED_HURT::get, CopperGolemContent.OXIDIZED_DEATH::get, CopperGolemContent.OXIDIZED_STEP::get, state);
		};
	}

	private static CopperGolemOxidationLevel level(
		Supplier<class_3414> spin,
		Supplier<class_3414> hurt,
		Supplier<class_3414> death,
		Supplier<class_3414> step,
		class_5955.class_5811 state
	) {
		return new CopperGolemOxidationLevel(spin, hurt, death, step, texture(state, false), texture(state, true));
	}

	/**
	 * Joins the base name, then _eyes if requested, then the state suffix. For field_28706 with
	 * eyes true that gives textures/entity/copper_golem/copper_golem_eyes_weathered.png. Neither
	 * switch here nor in get has a default, so a new state needs a case in both.
	 */
	static class_2960 texture(class_5955.class_5811 state, boolean eyes) {
		String suffix = switch (state) {
			case field_28704 -> "";
			case field_28705 -> "_exposed";
			case field_28706 -> "_weathered";
			case field_28707 -> "_oxidized";
		};
		return Constants.id("textures/entity/copper_golem/copper_golem" + (eyes ? "_eyes" : "") + suffix + ".png");
	}
}
