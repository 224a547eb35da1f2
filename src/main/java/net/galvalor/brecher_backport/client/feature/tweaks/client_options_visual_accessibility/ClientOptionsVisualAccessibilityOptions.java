/*
 * Declares the accessor for the high-contrast outline option and a generic callback that receives
 * an option with its string id.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility;

import net.minecraft.class_7172;

public interface ClientOptionsVisualAccessibilityOptions {
	class_7172<Boolean> brecherBackport$highContrastBlockOutline();

	interface FieldAccess {
		<T> void brecherBackport$process(String id, class_7172<T> option);
	}
}
