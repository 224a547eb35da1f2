/*
 * Adds ride distance for harnessed happy ghasts to a server player's statistics, running at the
 * end of checkRidingStatistics after its own tracking.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_3222;
import net.minecraft.class_3446;
import net.minecraft.class_3468;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class HarnessServerPlayerStatMixin {
    /**
     * require = 1 makes mixin application fail outright if checkRidingStatistics cannot be
     * matched, instead of silently skipping the statistic.
     */
    @Inject(method = "checkRidingStatistics", at = @At("TAIL"), require = 1)
    private void brecherBackport$awardHappyGhastDistance(double deltaX, double deltaY, double deltaZ, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        // Three conditions must all hold: the vehicle from method_5854 is a HappyGhast,
        // HarnessEquipment reports it harnessed, and at least one delta is non-zero, so a
        // stationary tick awards nothing.
        if (self.method_5854() instanceof HappyGhast ghast && HarnessEquipment.harnessed(ghast) && (deltaX != 0.0D || deltaY != 0.0D || deltaZ != 0.0D)) {
            // The stat is built from HarnessContent.RIDE_STAT and class_3446.field_16977 through
            // class_3468.field_15419, and the amount added comes from
            // HarnessEquipment.riddenDistanceCentimeters.
            self.method_7342(class_3468.field_15419.method_14955(HarnessContent.RIDE_STAT.get(), class_3446.field_16977), HarnessEquipment.riddenDistanceCentimeters(deltaX, deltaY, deltaZ));
        }
    }
}
