/*
 * Accessor for the sprint window setting, plus a callback receiving a storage key and option.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.sprint_window;

import net.minecraft.class_7172;

public interface SprintWindowOptions {
    class_7172<Integer> brecherBackport$sprintWindow();

    interface OptionAccess {
        <T> void brecherBackport$processSprintWindowOption(String key, class_7172<T> option);
    }
}
