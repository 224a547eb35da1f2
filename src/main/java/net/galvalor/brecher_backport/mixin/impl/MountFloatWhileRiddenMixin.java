/*
 * After class_1309.travel finishes, adds an upward 0.04 to the method_18798() vector and stores it
 * with method_18799, for entities that UndeadMountsMovement.shouldFloat accepts.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsMovement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After travelling, pushes entities that {@link UndeadMountsMovement} says should float slightly upwards.
 */
@Mixin(class_1309.class)
abstract class MountFloatWhileRiddenMixin extends class_1297 {
    /**
     * This constructor exists only so the mixin compiles as a subclass of class_1297. It is not
     * merged into the target.
     */
    protected MountFloatWhileRiddenMixin(class_1299<?> type, class_1937 level) { super(type, level); }

    @Inject(method = "travel", at = @At("TAIL"), require = 1)
    private void brecherBackport$floatWhileRidden(class_243 input, CallbackInfo callback) {
        class_1309 self = (class_1309) (Object) this;
        if (UndeadMountsMovement.shouldFloat(self)) {
            // The lift is added on every travel call while the condition holds, so it builds up
            // unless other movement code reduces it. For example, two calls starting from zero
            // give about 0.08. Because 0.04F is a float widened to double, each step is slightly
            // above 0.04.
            self.method_18799(self.method_18798().method_1031(0.0D, 0.04F, 0.0D));
        }
    }
}
