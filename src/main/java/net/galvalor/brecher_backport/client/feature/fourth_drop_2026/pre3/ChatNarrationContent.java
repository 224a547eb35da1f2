/*
 * Picks what gets narrated: with onlyShowSecure set and secure_chat_narration enabled, the
 * signature's method_44607 goes to narrated; otherwise the signature itself does.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.pre3;

import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_7471;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class ChatNarrationContent {
    private ChatNarrationContent() {}

    public static class_2561 select(class_7471 signature, boolean onlyShowSecure,
            Function<class_7471, class_2561> narrated) {
        class_7471 effective = onlyShowSecure && ClientFeatureState.current()
                .isEnabled("secure_chat_narration") ? signature.method_44607() : signature;
        return narrated.apply(effective);
    }
}
