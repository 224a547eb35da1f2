/*
 * Maps baby axolotls and turtles to this mod's baby textures under textures/entity/. It returns
 * null when the feature is off or the entity is not a baby, so the caller can keep its own
 * texture. The public overloads read the entity's variant and baby flag plus the feature state,
 * then delegate to package-private overloads that take those values directly.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import java.util.Map;

import net.minecraft.class_1481;
import net.minecraft.class_2960;
import net.minecraft.class_5762;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyMobModelsAquaticTextures {
	/**
	 * Five variants each map to one texture, and Map.of throws at class load on a duplicate key. A
	 * variant missing from this map yields null even when enabled and baby.
	 */
	private static final Map<class_5762.class_5767, class_2960> AXOLOTL = Map.of(
		class_5762.class_5767.field_28345, texture("axolotl/axolotl_blue_baby.png"),
		class_5762.class_5767.field_28344, texture("axolotl/axolotl_cyan_baby.png"),
		class_5762.class_5767.field_28343, texture("axolotl/axolotl_gold_baby.png"),
		class_5762.class_5767.field_28341, texture("axolotl/axolotl_lucy_baby.png"),
		class_5762.class_5767.field_28342, texture("axolotl/axolotl_wild_baby.png")
	);
	private static final class_2960 TURTLE = texture("turtle/turtle_baby.png");
	private BabyMobModelsAquaticTextures() {
	}
	@Nullable
	public static class_2960 axolotl(class_5762 axolotl) {
		return axolotl(axolotl.method_33225(), enabled(), axolotl.method_6109());
	}
	@Nullable
	public static class_2960 turtle(class_1481 turtle) {
		return turtle(enabled(), turtle.method_6109());
	}
	@Nullable
	static class_2960 axolotl(class_5762.class_5767 variant, boolean enabled, boolean baby) {
		return enabled && baby ? AXOLOTL.get(variant) : null;
	}
	@Nullable
	static class_2960 turtle(boolean enabled, boolean baby) {
		return enabled && baby ? TURTLE : null;
	}
	private static boolean enabled() {
		return ClientFeatureState.current().isEnabled("baby_mob_models_aquatic");
	}
	private static class_2960 texture(String path) {
		// For example, "turtle/turtle_baby.png" becomes
		// Constants.id("textures/entity/turtle/turtle_baby.png").
		return Constants.id("textures/entity/" + path);
	}
}
