/*
 * Screen-side draft state: restored flag, input check and a done mark.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

public interface ChatDraftScreenState {
    boolean brecherBackport$isRestoredDraft();
    boolean brecherBackport$hasAllowedInput();
    void brecherBackport$markDone();
}
