/*
 * Accessors that an options object is cast to, exposing the cloud-range option and a by-key option
 * hook.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds;

import net.minecraft.class_7172;

public interface HorizonCloudOptions {
    class_7172<Integer> brecherBackport$cloudRange();

    interface OptionAccess {
        <T> void brecherBackport$processHorizonCloudOption(String key, class_7172<T> option);
    }
}
