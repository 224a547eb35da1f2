package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1429;
import net.minecraft.class_1507;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1429.class)
abstract class ZombieHorseAnimalMixin {
    @Inject(method = "removeWhenFarAway", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorsePersistence(double distanceSquared, CallbackInfoReturnable<Boolean> callback) {
        // The instanceof test comes first, so other animals never reach the feature lookup.
        if (((Object) this) instanceof class_1507 && brecherBackport$enabled()) callback.setReturnValue(true);
    }

    private static boolean brecherBackport$enabled() {
        return FeatureStateAccess.effective().isEnabled("zombie_horseman");
    }
}
