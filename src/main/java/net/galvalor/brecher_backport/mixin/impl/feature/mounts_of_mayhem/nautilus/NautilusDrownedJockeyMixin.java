package net.galvalor.brecher_backport.mixin.impl.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_1551;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A trident drowned may spawn riding a zombie nautilus, once its equipment is chosen. */
@Mixin(class_1551.class)
abstract class NautilusDrownedJockeyMixin {
    /**
     * 1.21.1 has no more-frequent drowned spawns, so that refusal never applies; the roll comes
     * from the level's random, as the drowned's other spawn rolls do.
     */
    @Inject(method = "finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;"
            + "Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;)"
            + "Lnet/minecraft/world/entity/SpawnGroupData;", at = @At("RETURN"))
    private void brecherBackport$drownedJockey(class_5425 level, class_1266 difficulty, class_3730 reason,
            class_1315 data, CallbackInfoReturnable<class_1315> callback) {
        NautilusIntegrationHooks.tryCreateDrownedJockey((class_1551) (Object) this, level, difficulty, reason, false,
                level.method_8409());
    }
}
