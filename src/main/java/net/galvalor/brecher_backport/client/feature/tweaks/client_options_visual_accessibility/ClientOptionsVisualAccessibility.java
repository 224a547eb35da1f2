/*
 * Builds the high-contrast block outline option, defaulting to false, and decides whether it
 * applies: the feature flag from ClientFeatureState must be enabled and the player's stored option
 * value must be true. The inventory slot highlight is gated on its own flag alone.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class ClientOptionsVisualAccessibility {
	public static final String OPTION_TRANSLATION_KEY = "options.accessibility.high_contrast_block_outline";
	public static final String OPTION_TOOLTIP_KEY = OPTION_TRANSLATION_KEY + ".tooltip";
	public static final String OPTION_STORAGE_KEY = "highContrastBlockOutline";

	private ClientOptionsVisualAccessibility() {
	}

	public static class_7172<Boolean> createHighContrastBlockOutlineOption() {
		return class_7172.method_41749(
				OPTION_TRANSLATION_KEY,
				class_7172.method_42717(class_2561.method_43471(OPTION_TOOLTIP_KEY)),
				false);
	}

	public static boolean showHighContrastOption() {
		return ClientFeatureState.current().isEnabled("high_contrast_block_outline");
	}

	public static boolean useHighContrastBlockOutline(class_310 minecraft) {
		return useHighContrastBlockOutline(
				showHighContrastOption(),
				((ClientOptionsVisualAccessibilityOptions) minecraft.field_1690)
						.brecherBackport$highContrastBlockOutline()
						.method_41753());
	}

	public static boolean useInventorySlotHighlight() {
		return ClientFeatureState.current().isEnabled("inventory_slot_highlight");
	}

	/**
	 * E.g. option selected but feature disabled gives false.
	 */
	static boolean useHighContrastBlockOutline(boolean featureEnabled, boolean optionSelected) {
		return featureEnabled && optionSelected;
	}
}
