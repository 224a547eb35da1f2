/*
 * Accessor contracts for a Boolean draft option, and for handing a named option of any type on to
 * processing.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import net.minecraft.class_7172;

public interface ChatDraftOptions {
    class_7172<Boolean> brecherBackport$saveChatDrafts();

    interface OptionAccess {
        <T> void brecherBackport$processChatDraftOption(String option, class_7172<T> chatOption);
    }
}
