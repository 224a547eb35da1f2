/*
 * Supplies the snifflet texture when the baby_mob_models_misc flag is on and the sniffer is a
 * baby, and null otherwise.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.sniffer;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabySnifferTextures {
    private static final class_2960 SNIFFLET = Constants.id("textures/entity/sniffer/snifflet.png");

    private BabySnifferTextures() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_misc");
    }

    @Nullable
    public static class_2960 texture(boolean baby) {
        return texture(enabled(), baby);
    }

    /**
     * Takes the flag as an argument, so the choice can be checked without ClientFeatureState; the
     * public overload feeds it enabled().
     */
    @Nullable
    static class_2960 texture(boolean enabled, boolean baby) {
        return enabled && baby ? SNIFFLET : null;
    }
}
