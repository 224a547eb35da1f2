package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.leash;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.MobLeashBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Dispensed shears that shear no entity cut the leashes of the first leashed entity in front of
 * the dispenser, which counts as the dispense succeeding.
 */
@Mixin(targets = "net.minecraft.core.dispenser.ShearsDispenseItemBehavior")
abstract class MobLeashShearsDispenserMixin {
    @ModifyReturnValue(method = "tryShearLivingEntity", at = @At("RETURN"))
    private static boolean brecherBackport$shearLeashes(boolean sheared, @Local(argsOnly = true) class_3218 level,
            @Local(argsOnly = true) class_2338 pos) {
        return sheared || MobLeashBehavior.shearFirstAt(level, pos);
    }
}
