package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1299.class)
abstract class ZombieHorseCategoryMixin {
    /**
     * Every caller of getCategory sees the replacement for field_6048, not just spawning code; all
     * other types keep their own category.
     */
    @Inject(method = "getCategory", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$zombieHorseMonsterCategory(CallbackInfoReturnable<class_1311> callback) {
        if (((Object) this) == class_1299.field_6048 &&
            FeatureStateAccess.effective().isEnabled("zombie_horseman")) callback.setReturnValue(class_1311.field_6302);
    }
}
