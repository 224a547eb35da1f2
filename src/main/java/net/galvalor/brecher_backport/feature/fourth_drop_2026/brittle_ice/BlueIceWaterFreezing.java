/*
 * Turns water next to blue ice into brittle ice when the feature is on. The public entry picks the
 * feature state by the level's side flag and passes it to the package-level overload, which can
 * also be called with any FeatureState. It returns true only after it has placed the block.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Freezes stationary water adjacent to blue ice. */
public final class BlueIceWaterFreezing {
	private BlueIceWaterFreezing() {
	}

	public static boolean tryFreeze(class_1937 level, class_2338 pos, class_3611 fluidType) {
		return tryFreeze(
			level,
			pos,
			fluidType,
			level.field_9236 ? FeatureStateAccess.effective() : CommonInit.features()
		);
	}

	static boolean tryFreeze(class_1937 level, class_2338 pos, class_3611 fluidType, FeatureState features) {
		// Fluid objects are compared by identity, so any other fluid type returns false before
		// neighbours are read.
		if (!features.isEnabled("blue_ice_water_freezing") || fluidType != class_3612.field_15910) {
			return false;
		}
		// Stops at the first neighbour in this direction set that is blue ice, and replaces the
		// water's own position.
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			if (level.method_8320(pos.method_10093(direction)).method_27852(class_2246.field_10384)) {
				level.method_8501(pos, BrittleIceContent.BLOCK.get().method_9564());
				return true;
			}
		}
		return false;
	}
}
