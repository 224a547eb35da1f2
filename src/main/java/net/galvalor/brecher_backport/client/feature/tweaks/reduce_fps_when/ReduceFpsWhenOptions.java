package net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when;

import net.minecraft.class_7172;

/**
 * Binds our client-only option to Minecraft's generic option APIs.
 */
public interface ReduceFpsWhenOptions {
    /**
     * The game options object must implement this, because selectedMode casts to it.
     */
    class_7172<InactivityFpsLimit> brecherBackport$inactivityFpsLimit();

    interface OptionAccess {
        <T> void brecherBackport$processReduceFpsWhenOption(String key, class_7172<T> option);
    }
}
