package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1959;
import net.minecraft.class_3854;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesRegistrar;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesVillagerTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The villager type a biome gives (the one villagers and zombie villagers take when they spawn)
 * is snow inside Ice Caves while ice_caves_biome is on; every other biome keeps vanilla's type.
 */
@Mixin(class_3854.class)
abstract class IceCavesVillagerTypeMixin implements IceCavesVillagerTypes.Applied {
    @Inject(method = "byBiome", at = @At("RETURN"), cancellable = true)
    private static void brecherBackport$iceCavesType(class_6880<class_1959> biome, CallbackInfoReturnable<class_3854> cir) {
        cir.setReturnValue(IceCavesVillagerTypes.resolve(
                CommonInit.features().isEnabled(IceCavesRegistrar.FEATURE), biome, cir.getReturnValue()));
    }
}
