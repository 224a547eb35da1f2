package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3856;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.egg.ChickenEggHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A chick hatched from a thrown egg takes the variant its egg stack carries. ThrownEgg.onHit adds
 * nothing but the chicks, so each is given the variant just before it is added.
 */
@Mixin(targets = "net.minecraft.world.entity.projectile.ThrownEgg")
abstract class ChickenEggHatchMixin {
    @WrapOperation(method = "onHit(Lnet/minecraft/world/phys/HitResult;)V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private boolean brecherBackport$hatchVariant(class_1937 level, class_1297 chick, Operation<Boolean> original) {
        ChickenEggHooks.applyHatchVariant(chick, ((class_3856) this).method_7495());
        return original.call(level, chick);
    }
}
