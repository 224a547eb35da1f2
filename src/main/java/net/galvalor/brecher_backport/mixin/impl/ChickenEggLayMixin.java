package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1428;
import net.minecraft.class_1542;
import net.minecraft.class_1935;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.egg.ChickenEggHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The timed egg of Chicken.aiStep comes from the chicken_lay loot table while the feature is on. */
@Mixin(class_1428.class)
abstract class ChickenEggLayMixin {
    /** The hook drops the vanilla egg itself when the feature is off. */
    @Redirect(method = "aiStep()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/animal/Chicken;spawnAtLocation(Lnet/minecraft/world/level/ItemLike;)"
                    + "Lnet/minecraft/world/entity/item/ItemEntity;"))
    private class_1542 brecherBackport$layEgg(class_1428 chicken, class_1935 egg) {
        return ChickenEggHooks.lay(chicken, egg);
    }
}
