/*
 * Adds a custom ridden-distance statistic for a server player. After the riding-statistics check
 * finishes, it reads the entity returned as the vehicle. It stops if the integration hooks refuse
 * that vehicle or if all three movement deltas are zero. Otherwise it adds the centimetre amount
 * that the hooks compute from the deltas.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3446;
import net.minecraft.class_3468;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusContent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_3222.class})
abstract class NautilusServerPlayerStatMixin {

    @Inject(method = {"checkRidingStatistics"}, at = {@At("TAIL")}, require = 1)
    private void brecherBackport$awardNautilusDistance(double dx, double dy, double dz, CallbackInfo callback) {
        class_3222 player = (class_3222) (Object) this;
        class_1297 vehicle = player.method_5854();
        // The hook check runs first. A tick with no movement on any axis adds nothing, even for an
        // accepted vehicle.
        if (!NautilusIntegrationHooks.shouldAwardRidingStat(vehicle)
                || dx == 0.0D && dy == 0.0D && dz == 0.0D) {
            return;
        }

        // The stat is looked up on every call from the registered nautilus key, and the amount
        // comes from riddenCentimeters of the raw deltas.
        player.method_7342(
                class_3468.field_15419.method_14955(NautilusContent.NAUTILUS_ONE_CM.get(), class_3446.field_16977),
                NautilusIntegrationHooks.riddenCentimeters(dx, dy, dz));
    }
}
