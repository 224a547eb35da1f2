/*
 * Holds the sound holder for the End flash, which EndFlashRegistrar passes to the content sink.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.end_flash;

import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class EndFlashContent {
	private EndFlashContent() {
	}

	public static final ModContent.Holder<class_3414> WEATHER_END_FLASH =
			new ModContent.Holder<>("WEATHER_END_FLASH");
}
