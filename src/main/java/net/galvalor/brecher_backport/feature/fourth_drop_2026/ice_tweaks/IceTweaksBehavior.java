/*
 * Static predicates that decide, from a FeatureState and the blocks or damage involved, whether
 * each ice tweak takes effect: zero-damage snowball knockback, which block beneath refuses snow,
 * whether an ice face is hidden by its neighbour, whether the ambient ice sound fires, and whether
 * a final melt is emitted. The feature checks read the ids in IceTweaksRegistrar. When a feature
 * is off, they either return false or fall back to the tag that feature replaces. Nothing is
 * stored between calls.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks;

import net.minecraft.class_1282;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceBlock;

/** Small policy helpers for the ice tweak features. */
public final class IceTweaksBehavior {
	private IceTweaksBehavior() {}

	/**
	 * Uses the damage source's weapon stack when it has one. Otherwise it uses the snowball's own
	 * item, so a plain thrown snowball still counts when its item carries the tag.
	 */
	public static boolean allowsZeroDamage(FeatureState features, class_1282 source) {
		if (!features.isEnabled(IceTweaksRegistrar.KNOCKBACK)) return false;
		class_1799 durableWeapon = source.method_60948();
		if (durableWeapon == null && source.method_5526() instanceof class_1680 snowball) {
			// without a weapon stack on the source, fall back to the snowball's own item
			durableWeapon = snowball.method_7495();
		}
		return allowsZeroDamageItem(features, durableWeapon);
	}

	/**
	 * A null stack, as when a source with no weapon stack is not a snowball, yields false.
	 */
	static boolean allowsZeroDamageItem(FeatureState features, class_1799 stack) {
		return features.isEnabled(IceTweaksRegistrar.KNOCKBACK)
				&& stack != null
				&& stack.method_31573(IceTweaksRegistrar.ZERO_DAMAGE_KNOCKBACK);
	}

	public static boolean cannotSupportSnow(FeatureState features, class_2680 below) {
		// With SNOW on, the mod tag replaces the stock tag outright, so a block that is only in
		// the stock tag can then hold snow.
		return below.method_26164(features.isEnabled(IceTweaksRegistrar.SNOW)
				? IceTweaksRegistrar.CANNOT_SUPPORT_SNOW
				: class_3481.field_39104);
	}

	public static boolean occludesIceFace(FeatureState features, class_2680 state, class_2680 neighbour) {
		if (!features.isEnabled(IceTweaksRegistrar.CULLING)) return false;
		// brittle ice only takes part while its own feature is enabled
		if (state.method_26204() instanceof BrittleIceBlock
				&& !features.isEnabled("brittle_ice")) return false;
		if (neighbour.method_26204() instanceof BrittleIceBlock
				&& !features.isEnabled("brittle_ice")) return false;
		// Only the neighbour's tag decides the result; the state whose face is tested need not
		// carry FACE_OCCLUDING_ICE.
		return neighbour.method_26164(IceTweaksRegistrar.FACE_OCCLUDING_ICE);
	}

	public static class_3419 ambientSoundSource() {
		return class_3419.field_15256;
	}

	/** One-in-10000 roll, then requires water below, air above and ambient ice eight blocks out horizontally. */
	public static boolean shouldPlayAmbient(boolean featureEnabled, class_1922 level,
			class_2338 pos, class_5819 random) {
		// The feature check comes first, so a disabled feature never consumes a random value. The
		// roll passes only on 0, about one call in 10000.
		if (!featureEnabled || random.method_43048(10000) != 0) return false;
		class_2680 below = level.method_8320(pos.method_10074());
		if (!below.method_27852(class_2246.field_10382)) return false;
		class_2680 above = level.method_8320(pos.method_10084());
		if (!above.method_26215()) return false;
		// Any position in any of these directions, 1 to 8 blocks out, that lacks AMBIENT_ICE ends
		// the check with false.
		for (class_2350 direction : class_2350.class_2353.field_11062) {
			for (int distance = 1; distance <= 8; distance++) {
				if (!level.method_8320(pos.method_10079(direction, distance))
						.method_26164(IceTweaksRegistrar.AMBIENT_ICE)) return false;
			}
		}
		return true;
	}

	public static boolean emitsFinalMelt(boolean sculkMeltingOwned,
			boolean frostedVibrationsEnabled, class_2680 state) {
		// && binds tighter than ||, so sculk ownership emits for any state; otherwise frosted
		// vibrations must be on and the state must be that one block.
		return sculkMeltingOwned
				|| frostedVibrationsEnabled && state.method_27852(class_2246.field_10110);
	}
}
