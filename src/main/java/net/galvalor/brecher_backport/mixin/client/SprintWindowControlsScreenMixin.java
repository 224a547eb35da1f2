/*
 * Adds the sprint-window option to the array returned by the controls screen's static options
 * method. At RETURN it takes the vanilla array and, only when SprintWindow.isEnabled() holds,
 * replaces it with the result of SprintWindow.enabledControlOptions. That method receives the
 * array, two option instances read from Options and the sprint-window option added to Options.
 * When the feature is disabled, the vanilla array is returned untouched.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_458;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindow;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindowOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_458.class)
abstract class SprintWindowControlsScreenMixin {
    @Inject(method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;", at = @At("RETURN"),
            cancellable = true, require = 1)
    private static void brecherBackport$insertSprintWindow(class_315 options,
            CallbackInfoReturnable<class_7172<?>[]> callback) {
        if (!SprintWindow.isEnabled()) {
            return;
        }
        // The cast to SprintWindowOptions works because SprintWindowOptionsMixin makes Options
        // implement that interface.
        callback.setReturnValue(SprintWindow.enabledControlOptions(callback.getReturnValue(),
                options.method_42423(), options.method_47395(),
                ((SprintWindowOptions)options).brecherBackport$sprintWindow()));
    }
}
