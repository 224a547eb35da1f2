/*
 * Contract for turning chat input and a cursor position into a formatted class_5481.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import net.minecraft.class_5481;

public interface ChatCommandFormatter {
    class_5481 brecherBackport$formatChat(String input, int cursor);
}
