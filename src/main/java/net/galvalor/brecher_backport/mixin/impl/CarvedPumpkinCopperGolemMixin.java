package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2276;
import net.minecraft.class_2338;
import net.minecraft.class_4538;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemConstruction;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A carved pumpkin on a copper block builds a copper golem, next to the snow and iron golems. */
@Mixin(class_2276.class)
abstract class CarvedPumpkinCopperGolemMixin implements AppliedMixinMarkers.CarvedPumpkinCopperGolem {
    /** Lets a dispenser place the pumpkin on a copper golem base too. */
    @Inject(method = "canSpawnGolem", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$copperBase(class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue() && CopperGolemConstruction.canSpawn(level, pos)) {
            cir.setReturnValue(true);
        }
    }

    /** trySpawn leaves the world unchanged unless it built a copper golem; then the vanilla golems are not tried. */
    @Inject(method = "trySpawnGolem", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$copperGolem(class_1937 level, class_2338 pos, CallbackInfo callback) {
        if (CopperGolemConstruction.trySpawn(level, pos)) {
            callback.cancel();
        }
    }
}
