/*
 * Supplies the pieces of a horizontal mouse-invert toggle. It builds a boolean class_7172 for the
 * toggle and a proxy invert-Y entry that writes each change back into a target entry.
 * horizontalTurn negates horizontal input only when the feature flag and the toggle are both true.
 * enabledMouseOptions rebuilds the mouse-settings array: it checks by identity that five known
 * entries are present, puts four of them first, follows them with the X toggle and the displayed Y
 * toggle, and keeps every other vanilla entry in its original order.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class InvertMouseX {
	public static final String OPTION_TRANSLATION_KEY = "options.invertMouseX";
	public static final String OPTION_STORAGE_KEY = "invertXMouse";
	public static final String INVERT_Y_TRANSLATION_KEY = "options.invertMouseY";

	private InvertMouseX() {}

	public static class_7172<Boolean> createOption() {
		return class_7172.method_42402(OPTION_TRANSLATION_KEY, false);
	}

	/**
	 * The proxy starts from the target's value read through method_41753, and its callback passes
	 * every new value to updateInvertY, so changes made through the proxy reach the target.
	 */
	public static class_7172<Boolean> createInvertYProxy(class_7172<Boolean> targetInvertY) {
		return class_7172.method_41751(
			INVERT_Y_TRANSLATION_KEY,
			targetInvertY.method_41753(),
			value -> updateInvertY(targetInvertY, value)
		);
	}

	public static void updateInvertY(class_7172<Boolean> targetInvertY, boolean value) {
		targetInvertY.method_41748(value);
	}

	public static boolean isEnabled() {
		return ClientFeatureState.current().isEnabled("invert_mouse_x");
	}

	/**
	 * Example: horizontal 4.5 with both flags true gives -4.5; if either flag is false, 4.5 comes
	 * back unchanged.
	 */
	public static double horizontalTurn(double horizontal, boolean featureEnabled, boolean selected) {
		return featureEnabled && selected ? -horizontal : horizontal;
	}

	public static class_7172<?>[] enabledMouseOptions(
		class_7172<?>[] vanilla,
		class_7172<?> sensitivity,
		class_7172<?> touchscreen,
		class_7172<?> wheelSensitivity,
		class_7172<?> discreteScroll,
		class_7172<?> targetInvertY,
		class_7172<?> invertX,
		class_7172<?> displayedInvertY
	) {
		var known = new class_7172<?>[] {sensitivity, touchscreen, wheelSensitivity, discreteScroll, targetInvertY};
		// The identity-backed set matches entries by reference, not by equals, so only the exact
		// objects passed in count as found.
		Set<class_7172<?>> remaining = Collections.newSetFromMap(new IdentityHashMap<class_7172<?>, Boolean>());
		Collections.addAll(remaining, known);
		for (var option : vanilla) {
			remaining.remove(option);
		}
		// Any known entry missing from vanilla is left in remaining and throws, before any output
		// is built.
		if (!remaining.isEmpty()) {
			throw new IllegalStateException("Mouse Settings no longer contains every expected target option");
		}
		Set<class_7172<?>> replaced = Collections.newSetFromMap(new IdentityHashMap<class_7172<?>, Boolean>());
		Collections.addAll(replaced, known);
		// The five known options are replaced by six: both invert toggles take the place of the original invert Y.
		var ordered = new class_7172<?>[vanilla.length + 1];
		ordered[0] = sensitivity;
		ordered[1] = touchscreen;
		ordered[2] = wheelSensitivity;
		ordered[3] = discreteScroll;
		ordered[4] = invertX;
		ordered[5] = displayedInvertY;
		int output = 6;
		for (var option : vanilla) {
			if (!replaced.contains(option)) {
				ordered[output++] = option;
			}
		}
		// Output can never exceed the length, because at least five vanilla entries are skipped. A
		// known entry that appears twice skips one more: for {s,t,w,d,y,y}, the length is 7 but
		// output stays at 6, so it throws.
		if (output != ordered.length) {
			throw new IllegalStateException("Mouse Settings contains duplicate expected target options");
		}
		return ordered;
	}
}
