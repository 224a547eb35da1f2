/*
 * Chooses the baby bee texture id from three flags. It returns null unless the feature is enabled
 * and the bee is a baby.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.bee;

import net.minecraft.class_2960;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyBeeTextures {
	private BabyBeeTextures() {
	}

	public static boolean enabled() {
		return ClientFeatureState.current().isEnabled("baby_mob_models_misc");
	}

	public static boolean enabledBaby(boolean baby) {
		return enabledBaby(enabled(), baby);
	}

	static boolean enabledBaby(boolean enabled, boolean baby) {
		return enabled && baby;
	}

	public static @Nullable class_2960 texture(class_4466 bee) {
		// The entity's method_6109, method_29511 and method_21784 results feed the baby, angry and
		// nectar parameters, in that order.
		return texture(enabled(), bee.method_6109(), bee.method_29511(), bee.method_21784());
	}

	static @Nullable class_2960 texture(boolean enabled, boolean baby, boolean angry, boolean nectar) {
		if (!enabledBaby(enabled, baby)) {
			return null;
		}

		// The two flags select one of four files. For example, angry true with nectar false gives
		// "bee_angry_baby.png", and both false give "bee_baby.png".
		String state = angry
			? nectar ? "bee_angry_nectar_baby.png" : "bee_angry_baby.png"
			: nectar ? "bee_nectar_baby.png" : "bee_baby.png";
		return Constants.id("textures/entity/bee/" + state);
	}
}
