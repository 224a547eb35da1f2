/*
 * Lets the sprint-window setting replace the first int constant 7 in the local player's aiStep.
 * With require = 1 and allow = 1, the mixin fails to apply unless exactly one constant matches.
 * SprintWindow.effectiveTicks receives the original 7, the enabled flag and the option's current
 * value, read via method_41753.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindow;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindowOptions;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_746.class)
abstract class SprintWindowLocalPlayerMixin {
    @Shadow @Final
    protected class_310 field_3937;

    @ModifyConstant(method = "aiStep()V", require = 1, allow = 1,
            constant = @Constant(intValue = 7, ordinal = 0))
    private int brecherBackport$sprintWindowTicks(int original) {
        // The options object is reached through the shadowed client's field_1690. It is cast to
        // SprintWindowOptions to get the mixed-in option.
        return SprintWindow.effectiveTicks(original, SprintWindow.isEnabled(),
                ((SprintWindowOptions)field_3937.field_1690).brecherBackport$sprintWindow().method_41753());
    }
}
