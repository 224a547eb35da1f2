/*
 * On every container tick of class_465 screens that are class_471 or class_486 instances, stamps
 * the local player's field_6012 as the experience display start tick through
 * LocatorExperienceDisplay. Because this repeats each tick, the stored start keeps moving forward
 * while such a screen stays open.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_471;
import net.minecraft.class_486;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorExperienceDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
abstract class LocatorExperienceScreenMixin {
    @Inject(method = "containerTick", at = @At("TAIL"))
    private void brecherBackport$prioritizeExperience(CallbackInfo callback) {
        class_310 minecraft = class_310.method_1551();
        // The mixin applies to every class_465 screen, so this test restricts the effect to the
        // two subtypes.
        boolean experienceScreen = (Object) this instanceof class_471 || (Object) this instanceof class_486;
        // Skipped when field_1724 is null or lacks LocatorExperienceDisplay, since the pattern
        // match fails.
        if (experienceScreen && minecraft.field_1724 instanceof LocatorExperienceDisplay display)
            display.brecherBackport$setExperienceDisplayStartTick(minecraft.field_1724.field_6012);
    }
}
