/*
 * Stores on class_746 a tick marking when experience progress last changed, read and written
 * through LocatorExperienceDisplay. LocatorExperienceScreenMixin also writes this tick while
 * certain screens tick.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_746;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorExperienceDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
abstract class LocatorLocalPlayerMixin implements LocatorExperienceDisplay {
    @Unique
    private int brecherBackport$experienceDisplayStartTick = Integer.MIN_VALUE;

    @Inject(method = "setExperienceValues", at = @At("HEAD"))
    private void brecherBackport$recordExperienceUpdate(float progress, int total, int level, CallbackInfo callback) {
        // Runs at HEAD, comparing incoming progress with field_7510 before the original body.
        // Progress 0.5 arriving while field_7510 is 0.5 leaves the start tick untouched.
        if (progress == ((class_746) (Object) this).field_7510) return;
        // The first update only marks the value as received and does not start a display.
        if (brecherBackport$experienceDisplayStartTick == Integer.MIN_VALUE)
            brecherBackport$experienceDisplayStartTick = -Integer.MAX_VALUE;
        else
            brecherBackport$experienceDisplayStartTick = ((class_746) (Object) this).field_6012;
    }

    @Override
    public int brecherBackport$experienceDisplayStartTick() {
        return brecherBackport$experienceDisplayStartTick;
    }

    @Override
    public void brecherBackport$setExperienceDisplayStartTick(int tick) {
        brecherBackport$experienceDisplayStartTick = tick;
    }
}
