/*
 * Ties PowderSnowTracking to the tracker's player pairing. Each player who starts tracking the
 * entity has its powder-snow state started, and each player who stops has it stopped.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowTracking;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3231.class)
abstract class PowderSnowTrackingMixin implements AppliedMixinMarkers.PowderSnowTracking {
    /**
     * The tracked entity, passed together with the player to PowderSnowTracking.
     */
    @Shadow @Final private class_1297 field_14049;

    @Inject(method = "addPairing", at = @At("TAIL"), require = 1)
    private void brecherBackport$replayPowderSnow(class_3222 player, CallbackInfo ci) {
        // Runs at TAIL, after vanilla pairing has finished, so the player already tracks the
        // entity when the powder-snow state is replayed.
        PowderSnowTracking.start(this.field_14049, player);
    }

    @Inject(method = "removePairing", at = @At("TAIL"), require = 1)
    private void brecherBackport$stopPowderSnow(class_3222 player, CallbackInfo ci) {
        // Also runs at TAIL, once vanilla unpairing is done.
        PowderSnowTracking.stop(this.field_14049, player);
    }
}
