/*
 * Hooks the return of the video settings screen's static options builder and hands the built array
 * to HorizonClouds.appendAfterCloudStatus. The clouds option, fetched through the shared
 * VideoSettingsOptionsAccessor, is the anchor. The cloud range option comes from the
 * HorizonCloudOptions interface added to the same Options object. HorizonClouds.enabled() is
 * checked first.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.misc.clouds;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonCloudOptions;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonClouds;
import net.galvalor.brecher_backport.mixin.client.VideoSettingsOptionsAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the cloud range option to the video settings, right after the clouds option.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.options.VideoSettingsScreen")
abstract class HorizonCloudVideoSettingsMixin {
    /**
     * require = 1 makes a missing return point fail at load instead of quietly leaving the range
     * option out.
     */
    @ModifyReturnValue(
            method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
            at = @At("RETURN"),
            require = 1
    )
    private static class_7172<?>[] brecherBackport$appendCloudRange(class_7172<?>[] original, class_315 options) {
        // With the feature off, the list is returned exactly as built.
        if (!HorizonClouds.enabled()) return original;
        // The anchor and the added option are both taken from the options instance the builder was
        // called with.
        return HorizonClouds.appendAfterCloudStatus(original, ((VideoSettingsOptionsAccessor) options).brecherBackport$cloudStatus(),
                ((HorizonCloudOptions) options).brecherBackport$cloudRange());
    }
}
