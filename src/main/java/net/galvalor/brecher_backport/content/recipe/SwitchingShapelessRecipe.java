/*
 * Holds one feature id and two shapeless recipes, and routes every recipe query to the branch that
 * active() picks from the effective feature state. The choice is made anew on each call, with
 * nothing cached, so toggling the feature takes effect on the next query without rebuilding the
 * recipe. Serialization is handled by SwitchingShapelessRecipeSerializer, lookup by the crafting
 * recipe type, and everything else by the chosen branch.
 */
package net.galvalor.brecher_backport.content.recipe;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public record SwitchingShapelessRecipe(
	String featureId,
	class_1867 whenEnabled,
	class_1867 whenDisabled
) implements class_3955 {

	/**
	 * Same rules as the shaped variant: all three parts are required, and a whitespace-only id
	 * throws IllegalArgumentException.
	 */
	public SwitchingShapelessRecipe {
		Objects.requireNonNull(featureId, "featureId");
		Objects.requireNonNull(whenEnabled, "whenEnabled");
		Objects.requireNonNull(whenDisabled, "whenDisabled");
		if (featureId.isBlank()) {
			throw new IllegalArgumentException("A switching recipe feature id cannot be blank");
		}
	}

	/** The branch for a state; see {@link SwitchingShapedRecipe#select}. */
	public static class_1867 select(FeatureState state, String featureId, class_1867 whenEnabled, class_1867 whenDisabled) {
		Objects.requireNonNull(state, "state");
		Objects.requireNonNull(featureId, "featureId");
		return state.isEnabled(featureId) ? whenEnabled : whenDisabled;
	}

	/**
	 * Reads the global effective state on every call, so matching and assembly each check the
	 * feature when they run.
	 */
	public class_1867 active() {
		return select(
			FeatureStateAccess.effective(),
			featureId, whenEnabled, whenDisabled
		);
	}

	public boolean matches(class_9694 input, class_1937 level) {
		return active().method_17730(input, level);
	}

	public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
		return active().method_17729(input, registries);
	}

	public boolean method_8113(int width, int height) { return active().method_8113(width, height); }
	public class_1799 method_8110(class_7225.class_7874 registries) { return active().method_8110(registries); }
	public class_2371<class_1856> method_8117() { return active().method_8117(); }
	public class_7710 method_45441() { return active().method_45441(); }
	public String method_8112() { return active().method_8112(); }
	public boolean method_49188() { return active().method_49188(); }
	public boolean method_31584() { return active().method_31584(); }
	/**
	 * Returning the switching serializer keeps both branches and the feature id together when the
	 * recipe is encoded or synced.
	 */
	public class_1865<?> method_8119() { return SwitchingShapelessRecipeSerializer.INSTANCE; }
	public class_3956<?> method_17716() { return class_3956.field_17545; }

	@Override
	public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
		// The cast limits this recipe to crafting inputs; another input type throws
		// ClassCastException.
		return assemble((class_9694) input, registries);
	}

	@Override
	public boolean method_8115(class_9695 input, class_1937 level) {
		return matches((class_9694) input, level);
	}
}
