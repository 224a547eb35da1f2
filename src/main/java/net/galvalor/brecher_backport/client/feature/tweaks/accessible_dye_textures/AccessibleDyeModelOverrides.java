/*
 * Adds to the sixteen vanilla dye item models an override that switches to the _accessible model
 * when the accessible dye predicate reaches 1.0, returning other models and already patched lists
 * as given.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.accessible_dye_textures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_799;

/** Adds the accessible texture override to vanilla dye item models. */
public final class AccessibleDyeModelOverrides {
	private AccessibleDyeModelOverrides() {}

	public static List<class_799> compose(
			class_2960 modelId,
			List<class_799> existing
	) {
		// Only minecraft:item/<color>_dye ids for the colors in
		// AccessibleDyeTexturesClientContent.COLORS pass, for example minecraft:item/red_dye.
		if (
				!modelId.method_12836().equals("minecraft")
						|| AccessibleDyeTexturesClientContent.COLORS.stream()
									.noneMatch(color -> modelId.method_12832()
											.equals("item/" + color + "_dye"))
		) {
			return existing;
		}

		final var accessible = modelId.method_48331("_accessible");
		for (final var override : existing) {
			// An override already aiming at the accessible model with exactly that single
			// predicate at 1.0 means the list is already composed, so repeated calls add no
			// duplicate.
			if (!override.method_3472().equals(accessible)) continue;
			final var predicates = override.method_33690().toList();
			if (
					predicates.size() == 1
							&& predicates.getFirst().method_33692()
							.equals(AccessibleDyeTexturesClientContent.PREDICATE)
							&& predicates.getFirst().method_33693() == 1.0F
			) {
				return existing;
			}
		}

		// A new list is built with the override placed ahead of the existing ones.
		final var composed = new ArrayList<class_799>(existing.size() + 1);
		composed.add(new class_799(
				accessible,
				List.of(new class_799.class_5826(
						AccessibleDyeTexturesClientContent.PREDICATE,
						1.0F))));
		composed.addAll(existing);
		return composed;
	}
}
