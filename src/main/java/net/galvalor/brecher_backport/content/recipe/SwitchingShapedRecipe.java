/*
 * Holds one feature id and two shaped recipes, and answers each recipe query by picking a branch
 * through active(), which reads the effective state from FeatureStateAccess and hands it to
 * select(). No branch is cached, so each call resolves on its own: if the state changes between a
 * match check and assembly, those two calls can use different branches. Serialization goes through
 * SwitchingShapedRecipeSerializer and lookup through the crafting recipe type, while the wrapped
 * branches supply ingredients, results and display details.
 */
package net.galvalor.brecher_backport.content.recipe;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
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

/**
 * A shaped crafting recipe with two branches, chosen by whether its feature is enabled.
 *
 * <p>Every recipe operation delegates to the branch that is active for the current state.
 */
public record SwitchingShapedRecipe(
	String featureId, class_1869 whenEnabled, class_1869 whenDisabled
) implements class_3955 {

	/**
	 * All three parts must be present, and the id must hold a non-whitespace character, so an id
	 * such as "  " is rejected here instead of reaching select().
	 */
	public SwitchingShapedRecipe {
		Objects.requireNonNull(featureId, "featureId");
		Objects.requireNonNull(whenEnabled, "whenEnabled");
		Objects.requireNonNull(whenDisabled, "whenDisabled");
		if (featureId.isBlank()) {
			throw new IllegalArgumentException(
				"A switching recipe must name the feature it switches on; a blank id would "
					+ "resolve to 'disabled' forever and the enabled formula would be "
					+ "unreachable content nothing could report as missing");
		}
	}

	/** The branch for a state. */
	public static class_1869 select(
		FeatureState state, String featureId,
		class_1869 whenEnabled, class_1869 whenDisabled
	) {
		// Kept static so callers can choose a branch for any state, not just the effective one; a
		// null state or id fails at once instead of inside isEnabled.
		Objects.requireNonNull(state, "state");
		Objects.requireNonNull(featureId, "featureId");
		return state.isEnabled(featureId) ? whenEnabled : whenDisabled;
	}

	/** The branch for the current effective state. */
	public class_1869 active() {
		return select(FeatureStateAccess.effective(),
			featureId, whenEnabled, whenDisabled);
	}

	public boolean matches(class_9694 input, class_1937 level) {
		return active().method_17728(input, level);
	}

	public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
		return active().method_17727(input, registries);
	}

	public boolean method_8113(int width, int height) {
		return active().method_8113(width, height);
	}

	public class_1799 method_8110(class_7225.class_7874 registries) {
		return active().method_8110(registries);
	}

	public class_2371<class_1856> method_8117() {
		return active().method_8117();
	}

	public class_7710 method_45441() {
		return active().method_45441();
	}

	public String method_8112() {
		return active().method_8112();
	}

	public boolean method_49188() {
		return active().method_49188();
	}

	public boolean method_31584() {
		return active().method_31584();
	}

	/**
	 * Reports the switching serializer rather than a branch's own, so the recipe is written and
	 * synced with its feature id and both branches intact.
	 */
	public class_1865<?> method_8119() { return SwitchingShapedRecipeSerializer.INSTANCE; }

	public class_3956<?> method_17716() { return class_3956.field_17545; }

	@Override
	public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
		// The generic input is narrowed to the crafting input type; any other kind of input fails
		// here with a ClassCastException.
		return assemble((class_9694) input, registries);
	}

	@Override
	public boolean method_8115(class_9695 input, class_1937 level) {
		return matches((class_9694) input, level);
	}
}
