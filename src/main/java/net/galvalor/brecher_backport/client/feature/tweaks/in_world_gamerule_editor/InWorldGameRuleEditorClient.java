/*
 * Adds a gamerule-editing button to the in-game options grid and hands the server's gamerule
 * snapshot to the waiting screen. The button exists only while the feature flag is on and a world
 * is loaded, and pressing it opens InWorldGameRuleLoadingScreen over the options screen.
 * refreshOptionsButton sets the button's active state and tooltip from hardcore mode and
 * permission level, and can be called again later. handle is where incoming value payloads arrive;
 * it forwards them only while the loading screen is the current screen.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7845;
import net.minecraft.class_7919;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.network.InWorldGameRuleValuesPayload;

public final class InWorldGameRuleEditorClient {
    private static final class_2561 BUTTON = class_2561.method_43471("editGamerule.inGame.button");
    private static final class_7919 DISABLED_TOOLTIP = class_7919.method_47407(class_2561.method_43471("editGamerule.inGame.disabled.tooltip"));
    private static final class_7919 HARDCORE_TOOLTIP = class_7919.method_47407(class_2561.method_43471("editGamerule.inGame.disabled.hardcore.tooltip"));

    private InWorldGameRuleEditorClient() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("in_world_gamerule_editor");
    }

    public static class_4185 addOptionsButton(class_7845 grid, class_437 optionsScreen) {
        class_310 minecraft = class_310.method_1551();
        // Returns null when the feature is off or no world is loaded, so callers must check for
        // null before using the button.
        if (!enabled() || minecraft.field_1687 == null) {
            return null;
        }

        class_4185 button = class_4185.method_46430(
                BUTTON,
                ignored -> minecraft.method_1507(new InWorldGameRuleLoadingScreen(optionsScreen))
        ).method_46431();
        // Sets the state once at creation; it is not updated on its own if permissions change
        // later.
        refreshOptionsButton(button);
        // Places the button at row 5, column 0, one row high and two columns wide.
        grid.method_46453(button, 5, 0, 1, 2);
        return button;
    }

    public static void refreshOptionsButton(class_4185 button) {
        class_310 minecraft = class_310.method_1551();
        // The hardcore check comes first, so on a hardcore integrated server the button stays
        // inactive even for a player with permission level 2.
        if (minecraft.method_1576() != null && minecraft.method_1576().method_3754()) {
            button.field_22763 = false;
            button.method_47400(HARDCORE_TOOLTIP);
        } else if (minecraft.field_1724 != null && minecraft.field_1724.method_5687(2)) {
            button.field_22763 = true;
            button.method_47400(null);
        } else {
            button.field_22763 = false;
            button.method_47400(DISABLED_TOOLTIP);
        }
    }

    public static void handle(InWorldGameRuleValuesPayload payload) {
        class_310 minecraft = class_310.method_1551();
        // A payload is dropped if the feature was turned off or the player already left the
        // loading screen, so a late reply opens nothing.
        if (!enabled() || !(minecraft.field_1755 instanceof InWorldGameRuleLoadingScreen loading)) {
            return;
        }

        loading.accept(payload.entries());
    }
}
