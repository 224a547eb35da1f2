/*
 * Lets a HappyGhast decide who may collide with it, by answering canCollideWith on the other
 * entity whenever that entity is asked about a ghast.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_1297;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class HappyGhastCollisionMixin {
    @Inject(method = "canCollideWith", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$happyGhastCallerAwareCollision(class_1297 other, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (other instanceof HappyGhast ghast) {
            // Collision needs both the ghast's caller-aware check on self and that
            // self.method_5794(other) is false; for targets that are not ghasts the original
            // method runs.
            cir.setReturnValue(ghast.brecherBackport$canBeCollidedWith(self) && !self.method_5794(other));
        }
    }
}
