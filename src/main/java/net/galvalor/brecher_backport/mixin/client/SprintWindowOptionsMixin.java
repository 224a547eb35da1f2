/*
 * Attaches a sprint-window integer option to each Options instance and runs it through the same
 * processing pass as the vanilla options. The option is created once per Options object by
 * SprintWindow.createOption and exposed via the SprintWindowOptions interface, which the other
 * sprint-window mixins cast Options to. At the tail of processOptions, the received access object
 * is cast to OptionAccess and the option is processed under the name "sprintWindow".
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindow;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindowOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class SprintWindowOptionsMixin implements SprintWindowOptions {
    @Unique
    private final class_7172<Integer> brecherBackport$sprintWindow = SprintWindow.createOption();

    @Override
    public class_7172<Integer> brecherBackport$sprintWindow() {
        return brecherBackport$sprintWindow;
    }

    @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$processSprintWindow(@Coerce Object fieldAccess, CallbackInfo callback) {
        OptionAccess access = (OptionAccess)fieldAccess;
        access.brecherBackport$processSprintWindowOption("sprintWindow", brecherBackport$sprintWindow);
    }
}
