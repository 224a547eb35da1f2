/*
 * Asks whether a screen's current chat input is allowed.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

public interface ChatInputPermissionAccess {
    boolean brecherBackport$hasAllowedInput();
}
