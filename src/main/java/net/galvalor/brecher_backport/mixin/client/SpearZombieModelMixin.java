/*
 * Reapplies the spear arm pose at the tail of this model's setupAnim for the Monster overload,
 * after the model's own arm posing. SpearArmPose.apply is called for both arms, right first. Its
 * result is discarded, since the vanilla pose has already been set and cannot be cancelled here.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_1588;
import net.minecraft.class_3968;
import net.minecraft.class_572;
import net.galvalor.brecher_backport.client.feature.mounts_of_mayhem.spear.SpearArmPose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3968.class)
abstract class SpearZombieModelMixin {
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/monster/Monster;FFFFF)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$restoreMobSpearPose(class_1588 entity, float walkAnimation,
            float walkAnimationSpeed, float animationProgress, float yRotation, float xRotation,
            CallbackInfo callback) {
        // The cast through Object lets the mixin pass itself as the humanoid model to
        // SpearArmPose.
        class_572<?> model = (class_572<?>)(Object)this;
        SpearArmPose.apply(model, entity, class_1306.field_6183);
        SpearArmPose.apply(model, entity, class_1306.field_6182);
    }
}
