/*
 * Registers an item predicate on each vanilla dye that reports 1.0 while the
 * accessible_dye_textures feature is on and 0.0 otherwise, the value AccessibleDyeModelOverrides
 * keys its override on.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.accessible_dye_textures;

import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.ClientItemReference;
import net.galvalor.brecher_backport.client.ItemPredicateDeclaration;

/** Client content for accessible dye texture routing. */
public final class AccessibleDyeTexturesClientContent implements ClientContentRegistrar {
	public static final class_2960 PREDICATE = Constants.id("accessible_dye_textures");
	/**
	 * Both the dye item ids here and the model ids matched in AccessibleDyeModelOverrides derive
	 * from these sixteen colors.
	 */
	public static final List<String> COLORS = List.of(
			"black", "blue", "brown", "cyan", "gray", "green", "light_blue", "light_gray",
			"lime", "magenta", "orange", "pink", "purple", "red", "white", "yellow"
	);
	private static final List<class_2960> DYE_IDS = COLORS.stream()
			.map(color -> class_2960.method_60656(color + "_dye"))
			.toList();

	@Override public String registrarId() { return "accessible_dye_textures"; }

	@Override public List<ItemPredicateDeclaration> itemPredicates() {
		// The lambda ignores its arguments and reads the feature state on each call, so toggling
		// the feature changes the value without registering again.
		return DYE_IDS.stream()
				.map(itemId -> new ItemPredicateDeclaration(
						itemId,
						ClientItemReference.vanilla(itemId),
						PREDICATE,
						(stack, level, entity, seed) -> predicate(enabled())))
				.toList();
	}

	private static boolean enabled() {
		return ClientFeatureState.current().isEnabled("accessible_dye_textures");
	}

	static float predicate(boolean enabled) {
		return enabled ? 1.0F : 0.0F;
	}
}
