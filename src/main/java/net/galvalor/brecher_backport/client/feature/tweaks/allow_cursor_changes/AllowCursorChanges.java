/*
 * Holds the yes-or-no rules behind cursor changes, plus the option that players toggle (on by
 * default) and a way to add it once to a mouse options array. AllowCursorChangesCursorManager
 * shows a requested cursor only when isEnabled, the option's value and an open screen all agree.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/** Cursor policy helpers and the option for the allow-cursor-changes feature. */
public final class AllowCursorChanges {
	public static final String OPTION_TRANSLATION_KEY = "options.allowCursorChanges";
	public static final String OPTION_TOOLTIP_KEY = "options.allowCursorChanges.tooltip";
	public static final String OPTION_STORAGE_KEY = "allowCursorChanges";
	public static final boolean DEFAULT = true;

	private AllowCursorChanges() {}

	public static class_7172<Boolean> createOption() {
		return class_7172.method_41749(
				OPTION_TRANSLATION_KEY,
				class_7172.method_42717(class_2561.method_43471(OPTION_TOOLTIP_KEY)),
				DEFAULT
		);
	}

	public static boolean isEnabled() {
		return ClientFeatureState.current().isEnabled("allow_cursor_changes");
	}

	public static boolean shouldRequestWidgetCursor(boolean visible, boolean hovered) {
		return visible && hovered;
	}

	public static boolean worldActionCursorEligible(
			final boolean errorSummary,
			final boolean locked,
			final boolean requiresManualConversion,
			final boolean compatible
	) {
		return !errorSummary && !locked && !requiresManualConversion && compatible;
	}

	public static class_7172<?>[] appendMouseOption(
			final class_7172<?>[] options,
			final class_7172<Boolean> allowCursorChanges
	) {
		for (final var option : options) {
			// The check compares references, so the same option instance is never appended twice.
			if (option == allowCursorChanges) return options;
		}
		// Otherwise a copy one longer gets the option at the end; three options yield four, with
		// it at index 3.
		final var result = Arrays.copyOf(options, options.length + 1);
		result[options.length] = allowCursorChanges;
		return result;
	}
}
