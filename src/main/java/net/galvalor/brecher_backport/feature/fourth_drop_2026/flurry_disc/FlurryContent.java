/*
 * Holds the Flurry disc's item and sound-event holders, which the registrar passes to its content
 * sink, plus the sound event itself, built from the music_disc.flurry id.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.flurry_disc;

import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Holders for the Flurry disc content. */
public final class FlurryContent {
	public static final ModContent.Holder<class_1792> MUSIC_DISC_FLURRY =
			new ModContent.Holder<>("MUSIC_DISC_FLURRY");

	public static final ModContent.Holder<class_3414> MUSIC_DISC_FLURRY_SOUND =
			new ModContent.Holder<>("MUSIC_DISC_FLURRY_SOUND");

	static final class_3414 FLURRY_SOUND = class_3414.method_47908(
			Constants.id("music_disc.flurry"));

	private FlurryContent() {
	}
}
