/*
 * Performs two one-time registrations against shared game tables. It sets a frequency of 2 for the
 * mod's "bounce" key in the vibration frequency map, and throws naming the field's runtime class
 * if that field is not a Reference2IntMap. It also binds the sulfur cube bucket item to its
 * dispense behavior.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;

import net.minecraft.class_2315;
import net.minecraft.class_5321;
import net.minecraft.class_5712;
import net.minecraft.class_7924;
import net.minecraft.class_8514;
import net.galvalor.brecher_backport.Constants;

public final class SulfurCubeRuntimeParity {
	private SulfurCubeRuntimeParity() {
	}

	public static void initializeVibrationFrequency() {
		Object frequencies = class_8514.field_44639;
		if (frequencies instanceof Reference2IntMap<?> raw) {
			// Unchecked: the frequency table is expected to be keyed by game event registry keys.
			Reference2IntMap<class_5321<class_5712>> map = (Reference2IntMap<class_5321<class_5712>>) raw;
			map.put(class_5321.method_29179(class_7924.field_41273, Constants.id("bounce")), 2);
			return;
		}
		throw new IllegalStateException(
				"Target VibrationSystem frequency table changed shape: " + frequencies.getClass().getName());
	}

	public static void initializeBucketDispenser() {
		// Reads the bucket through BUCKET.get() when this method is called, so the item must
		// already be obtainable by then.
		class_2315.method_10009(SulfurCubeContent.BUCKET.get(), SulfurCubeBucketDispenseBehavior.INSTANCE);
	}
}
