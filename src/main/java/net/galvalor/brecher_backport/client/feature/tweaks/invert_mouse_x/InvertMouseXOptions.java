/*
 * Accessor contracts for reaching the invert-X class_7172 on an object and handing each entry over
 * with its translation key.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x;

import net.minecraft.class_7172;

public interface InvertMouseXOptions {
	class_7172<Boolean> brecherBackport$invertMouseX();

	interface OptionAccess {
		<T> void brecherBackport$processInvertMouseXOption(String translationKey, class_7172<T> option);
	}
}
