/*
 * Lets humanoid models pose either arm for a spear before vanilla does. Both poseRightArm and
 * poseLeftArm route through one helper that calls SpearArmPose.apply with that arm's constant.
 * When apply returns true, vanilla arm posing is cancelled; otherwise it runs as usual.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear.SpearArmPose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
abstract class SpearHumanoidModelMixin<T extends class_1309> {
    @Inject(method = "poseRightArm", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$poseRightSpear(T entity, CallbackInfo callback) {
        if (brecherBackport$poseSpear(entity, class_1306.field_6183)) {
            callback.cancel();
        }
    }

    @Inject(method = "poseLeftArm", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$poseLeftSpear(T entity, CallbackInfo callback) {
        if (brecherBackport$poseSpear(entity, class_1306.field_6182)) {
            callback.cancel();
        }
    }

    /**
     * The double cast through Object is needed because the mixin class is not a class_572 at
     * compile time, but at runtime this is the model.
     */
    private boolean brecherBackport$poseSpear(T entity, class_1306 arm) {
        return SpearArmPose.apply((class_572)(Object)this, entity, arm);
    }
}
