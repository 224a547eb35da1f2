/*
 * Lists the reasons chat may be limited, pairing each one with a translation key for its message
 * and an Action used by ChatRestrictionsScreen. DISABLED_BY_LAUNCHER is the only reason with
 * Action.NONE, so it gets no button.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import net.minecraft.class_2561;

public enum ChatRestrictionReason {
    CHAT_AND_COMMANDS_DISABLED_BY_OPTIONS("chat_restriction.chat_and_commands_disabled_by_options",
            Action.CHAT_SETTINGS),
    CHAT_DISABLED_BY_OPTIONS("chat_restriction.chat_disabled_by_options",
            Action.CHAT_SETTINGS),
    DISABLED_BY_LAUNCHER("chat_restriction.disabled_by_launcher",
            Action.NONE),
    DISABLED_BY_PROFILE("chat_restriction.disabled_by_profile",
            Action.PROFILE_SETTINGS);

    private final String translationKey;
    private final Action action;

    ChatRestrictionReason(String translationKey, Action action) {
        this.translationKey = translationKey;
        this.action = action;
    }

    /**
     * Builds a fresh text from the stored key on each call.
     */
    public class_2561 display() {
        return class_2561.method_43471(this.translationKey);
    }

    public Action action() {
        return action;
    }

    public enum Action {
        NONE,
        CHAT_SETTINGS,
        PROFILE_SETTINGS
    }
}
