package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While cactus_flower is on, a cactus of age 8 or more that ticks with open air above it flowers.
 * Vanilla's tick runs first, so the cactus still ages, and a cactus it grew above is left alone.
 */
@Mixin(class_2266.class)
abstract class CactusFlowerGrowthMixin implements AppliedMixinMarkers.CactusFlowerGrowth {
    @Inject(method = "randomTick", at = @At("TAIL"))
    private void brecherBackport$flower(class_2680 state, class_3218 level, class_2338 pos, class_5819 random,
            CallbackInfo callback) {
        class_2338 above = pos.method_10084();
        if (CommonInit.features().isEnabled("cactus_flower") && state.method_11654(class_2266.field_10709) >= 8
                && level.method_22347(above)) {
            class_2680 flower = SpringFloraContent.CACTUS_FLOWER.get().method_9564();
            if (flower.method_26184(level, above)) {
                level.method_8501(above, flower);
            }
        }
    }
}
