/*
 * Works out which chat actions the local player may take, and the reasons for each limit.
 * calculate starts with every ability allowed and narrows them through three independent checks,
 * so one result can carry several reasons. allows then picks a single flag by looking at the
 * input's first character.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1659;

public record ChatAbilities(List<ChatRestrictionReason> restrictions, boolean canSendMessages, boolean canSendCommands,
        boolean canReceivePlayerMessages, boolean canReceiveSystemMessages) {
    public ChatAbilities {
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not
        // reach the record; it throws on a null list or a null element.
        restrictions = List.copyOf(restrictions);
    }

    public static ChatAbilities calculate(class_1659 chatVisibility, boolean multiplayer, boolean launcherAllowsChat,
            boolean profileAllowsChat) {
        List<ChatRestrictionReason> restrictions = new ArrayList<>();
        boolean canSendMessages = true;
        boolean canSendCommands = true;
        boolean canReceivePlayerMessages = true;
        boolean canReceiveSystemMessages = true;

        // Only class_1659.field_7536 also blocks commands and system messages.
        // class_1659.field_7539 leaves both of those allowed, and any other value adds no reason.
        if (chatVisibility == class_1659.field_7536) {
            restrictions.add(ChatRestrictionReason.CHAT_AND_COMMANDS_DISABLED_BY_OPTIONS);
            canSendMessages = false;
            canSendCommands = false;
            canReceivePlayerMessages = false;
            canReceiveSystemMessages = false;
        } else if (chatVisibility == class_1659.field_7539) {
            restrictions.add(ChatRestrictionReason.CHAT_DISABLED_BY_OPTIONS);
            canSendMessages = false;
            canReceivePlayerMessages = false;
        }

        // The launcher and profile checks apply only in multiplayer, and neither touches commands
        // or system messages. If both fail, restrictions ends as [DISABLED_BY_LAUNCHER,
        // DISABLED_BY_PROFILE].
        if (multiplayer && !launcherAllowsChat) {
            restrictions.add(ChatRestrictionReason.DISABLED_BY_LAUNCHER);
            canSendMessages = false;
            canReceivePlayerMessages = false;
        }

        if (multiplayer && !profileAllowsChat) {
            restrictions.add(ChatRestrictionReason.DISABLED_BY_PROFILE);
            canSendMessages = false;
            canReceivePlayerMessages = false;
        }

        return new ChatAbilities(restrictions, canSendMessages, canSendCommands, canReceivePlayerMessages,
                canReceiveSystemMessages);
    }

    public boolean hasRestrictions() {
        return !this.restrictions.isEmpty();
    }

    /**
     * Text with a leading slash is judged by canSendCommands alone, so "/say hi" passes when only
     * messages are blocked. input must not be null.
     */
    public boolean allows(String input) {
        return input.startsWith("/") ? this.canSendCommands : this.canSendMessages;
    }
}
