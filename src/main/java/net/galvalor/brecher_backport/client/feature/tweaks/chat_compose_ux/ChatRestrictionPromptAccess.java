/*
 * Exposes the restriction prompt bounds a screen currently holds; the result may be null.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import org.jetbrains.annotations.Nullable;

public interface ChatRestrictionPromptAccess {
    @Nullable
    ChatComposeUx.PromptBounds brecherBackport$restrictionPromptBounds();
}
