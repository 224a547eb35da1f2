/*
 * Gives every living entity a timestamp of its last kinetic hit feedback, kept in game ticks. An
 * entity event records the timestamp, and the access interface reads back the ticks elapsed since
 * then. The first call records the time, and later calls are dropped until more than 10 ticks have
 * passed.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.mounts_of_mayhem.spear;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.KineticHitFeedbackAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_1309.class})
abstract class KineticHitFeedbackLivingEntityMixin implements KineticHitFeedbackAccess {

    // Starts negative, so the elapsed reading stays 0 until the first recording.
    @Unique
    private long brecherBackport$lastKineticHitFeedbackTime = Integer.MIN_VALUE;

    @Override
    public float brecherBackport$ticksSinceKineticHitFeedback(float partialTick) {
        class_1309 self = (class_1309) (Object) this;
        // Elapsed time includes the partial tick. For example, with game time 100, last record 95
        // and partialTick 0.5, it returns 5.5.
        return this.brecherBackport$lastKineticHitFeedbackTime < 0L
                ? 0.0F
                : self.method_37908().method_8510() - this.brecherBackport$lastKineticHitFeedbackTime + partialTick;
    }

    @Override
    public void brecherBackport$recordKineticHitFeedback() {
        class_1309 self = (class_1309) (Object) this;
        // Calls within 10 ticks of the last record are ignored. Against the negative initial value
        // the difference is always large, so the first call records.
        if (self.method_37908().method_8510() - this.brecherBackport$lastKineticHitFeedbackTime > 10L) {
            this.brecherBackport$lastKineticHitFeedbackTime = self.method_37908().method_8510();
        }
    }

    // Entity event 73 carries the kinetic hit feedback; it is consumed here
    @Inject(method = {"handleEntityEvent(B)V"}, at = {@At("HEAD")}, cancellable = true, require = 1)
    private void brecherBackport$handleKineticHitFeedback(byte event, CallbackInfo callback) {
        // Every other event byte passes through to the normal handler.
        if (event != 73) {
            return;
        }

        this.brecherBackport$recordKineticHitFeedback();
        // Cancelling keeps the normal handler from also processing event 73.
        callback.cancel();
    }
}
