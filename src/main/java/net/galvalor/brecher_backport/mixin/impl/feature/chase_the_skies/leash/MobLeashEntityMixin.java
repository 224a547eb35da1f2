/*
 * Routes leash ticking and entity interaction through MobLeashBehavior. The baseTick wrapper hands
 * the class_9817 tickLeash call to MobLeashBehavior only when the feature is enabled and
 * method_60952 returns non-null; in every other case the original call runs. The interact hook
 * runs at the head and takes over whenever MobLeashBehavior.interact returns a non-null result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.leash;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_9817;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.MobLeashBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class MobLeashEntityMixin {
    @WrapOperation(method = "baseTick()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Leashable;tickLeash(Lnet/minecraft/world/entity/Entity;)V"))
    private void brecherBackport$tickTerminalLeash(class_1297 self, Operation<Void> original) {
        // With the feature off, behaviour is exactly the original call.
        if (!MobLeashBehavior.enabled()) {
            original.call(self);
            return;
        }

        class_9817 leashable = (class_9817) self;
        // A null method_60952 leaves the original tickLeash in charge.
        if (leashable.method_60952() == null) {
            original.call(self);
            return;
        }
        // Replaces the original call entirely: the wrapped tickLeash is not invoked on this path.
        MobLeashBehavior.tick(self, leashable);
    }

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$terminalLeashInteraction(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1269 result = MobLeashBehavior.interact((class_1297) (Object) this, player, hand);
        // A null result means no override, so the original interact body runs.
        if (result != null) cir.setReturnValue(result);
    }
}
