package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsSpawnRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1317.class)
abstract class ZombieHorseSpawnRulesMixin {
    @Inject(method = "checkSpawnRules", at = @At("HEAD"), cancellable = true)
    private static <T extends class_1297> void brecherBackport$zombieHorseMonsterRules(class_1299<T> type, class_5425 level,
            class_3730 reason, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> callback) {
        // Level, reason, position and random are forwarded unchanged; the type argument is not
        // passed on.
        if (type == class_1299.field_6048 && FeatureStateAccess.effective().isEnabled("zombie_horseman"))
            callback.setReturnValue(UndeadMountsSpawnRules.zombieHorse(level, reason, pos, random));
    }
}
