/*
 * Declares the registry holders for the brittle ice block, its item and its sounds. It builds the
 * sound events and the block's sound group from a single name list, with ids under
 * block.brittle_ice.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

public final class BrittleIceContent {
	public static final ModContent.Holder<class_2248> BLOCK = new ModContent.Holder<>("BRITTLE_ICE");
	public static final ModContent.Holder<class_1792> ITEM = new ModContent.Holder<>("BRITTLE_ICE_ITEM");

	/**
	 * The order matters: SOUND_TYPE takes indexes 0 to 4 by position and BrittleIceBlock reads
	 * index 5 (crack), so reordering the names shifts every use.
	 */
	public static final List<String> SOUND_NAMES = List.of("break", "step", "place", "hit", "fall", "crack");
	public static final List<class_3414> SOUNDS = SOUND_NAMES.stream()
		.map(name -> class_3414.method_47908(Constants.id("block.brittle_ice." + name)))
		.toList();
	/**
	 * Each holder key is the upper-cased name, for example crack becomes BRITTLE_ICE_CRACK.
	 * Locale.ROOT keeps the result the same under any default locale.
	 */
	public static final List<ModContent.Holder<class_3414>> SOUND_HOLDERS =
		SOUND_NAMES.stream().map(name -> new ModContent.Holder<class_3414>("BRITTLE_ICE_" + name.toUpperCase(Locale.ROOT))).toList();
	public static final class_2498 SOUND_TYPE = new class_2498(
		1.0F,
		1.0F,
		SOUNDS.get(0),
		SOUNDS.get(1),
		SOUNDS.get(2),
		SOUNDS.get(3),
		SOUNDS.get(4)
	);

	private BrittleIceContent() {
	}
}
