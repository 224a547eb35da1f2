package net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes;

import net.minecraft.class_7172;

/**
 * Access to the allow-cursor-changes option on the game options.
 */
public interface AllowCursorChangesOptions {

	interface OptionAccess {

		<T> void brecherBackport$processAllowCursorChangesOption(
				String key,
				class_7172<T> option
		);
	}

	/**
	 * The cursor manager reads method_41753() of this option as the user's choice.
	 */
	class_7172<Boolean> brecherBackport$allowCursorChanges();
}
