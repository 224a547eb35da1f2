/*
 * Destroys a straw bed once the living entity sleeping in it wakes. The head of stopSleeping
 * records the bed position if isActiveStrawBed accepts it, and the tail destroys both halves
 * through StrawBedBlock.destroyBoth. The field carries the position only between these two
 * injections of one call.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedSleepHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
abstract class StrawBedLivingEntityMixin {
    /**
     Straw bed being left, captured at the start of the wake so it can be destroyed once waking is done.
     Only beds matched by {@link StrawBedSleepHooks#isActiveStrawBed} are recorded.
     */
    @Unique
    private class_2338 brecherBackport$strawBedWakePos;

    @Inject(method = "stopSleeping()V", at = @At("HEAD"))
    private void brecherBackport$captureStrawBedWake(CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        class_1937 level = entity.method_37908();
        // This is read before the vanilla wake code runs. An empty Optional or a rejected position
        // stores null, which the tail treats as nothing to do.
        this.brecherBackport$strawBedWakePos = entity.method_18398()
                .filter(pos -> StrawBedSleepHooks.isActiveStrawBed(level, pos))
                .orElse(null);
    }

    @Inject(method = "stopSleeping()V", at = @At("TAIL"))
    private void brecherBackport$destroyStrawBedAfterWake(CallbackInfo callback) {
        if (this.brecherBackport$strawBedWakePos == null) {
            return;
        }
        class_1309 entity = (class_1309) (Object) this;
        StrawBedBlock.destroyBoth(entity.method_37908(), this.brecherBackport$strawBedWakePos);
        // Cleared so the position does not outlive this call.
        this.brecherBackport$strawBedWakePos = null;
    }
}
