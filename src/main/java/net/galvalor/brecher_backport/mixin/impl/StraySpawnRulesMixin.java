package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1627;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns.StraySpawnRules;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns.StraySpawnsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While stray_spawn_expansion is on, strays in underground-tagged biomes need no sky; elsewhere
 * the sky probe climbs past powder snow as vanilla's does. Off, vanilla's rule runs.
 */
@Mixin(class_1627.class)
abstract class StraySpawnRulesMixin implements AppliedMixinMarkers.StraySpawnRules {
    @Inject(method = "checkStraySpawnRules", at = @At("HEAD"), cancellable = true)
    private static void brecherBackport$strayExposure(class_1299<class_1627> type, class_5425 level, class_3730 reason,
            class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        if (!CommonInit.features().isEnabled(StraySpawnsRegistrar.FEATURE)) {
            return;
        }
        // The monster rule is read first, as the game test's reference rule reads it.
        boolean monster = class_1588.method_20680(type, level, reason, pos, random);
        StraySpawnRules.Exposure exposure = StraySpawnRules.exposure(true, level, pos);
        cir.setReturnValue(ColdVariantSpawnRule.acceptsExposure(monster, exposure.underground(),
                class_3730.method_54986(reason), () -> level.method_8311(exposure.skyProbe())));
    }
}
