package net.galvalor.brecher_backport.mixin.impl.feature.tiny_takeover.baby_models.hitboxes;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1309;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes.BabyHitboxDimensions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A baby's base dimensions become the terminal baby size, scaled as the vanilla ones are. They are
 * taken where LivingEntity makes them, so a mob that reshapes its base (the polar bear standing
 * up, BabyHitboxGameTestLogic) reshapes the terminal size.
 */
@Mixin(class_1309.class)
abstract class BabyHitboxLivingEntityMixin {
    @ModifyReturnValue(method = "getDefaultDimensions(Lnet/minecraft/world/entity/Pose;)Lnet/minecraft/world/entity/EntityDimensions;",
            at = @At("RETURN"))
    private class_4048 brecherBackport$babyHitbox(class_4048 original, class_4050 pose) {
        return BabyHitboxDimensions.resolveBase((class_1309) (Object) this, pose, original);
    }
}
