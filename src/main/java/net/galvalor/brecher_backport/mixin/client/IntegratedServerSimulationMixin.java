/*
 * Lets the simulation game rules decide whether class_1132 reports command blocks as enabled. The
 * original answer and the commandBlocksEnabled rule key go to SimulationBehavior.serverRule, and
 * its result replaces the return value.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1132;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1132.class)
abstract class IntegratedServerSimulationMixin {
    @Inject(method = "isCommandBlockEnabled", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$commandBlocks(CallbackInfoReturnable<Boolean> cir) {
        class_1132 self = (class_1132) (Object) this;
        // At RETURN the original method has already produced its result, which getReturnValue
        // reads back before it is replaced.
        cir.setReturnValue(SimulationBehavior.serverRule(
                self, SimulationGameRules.key("commandBlocksEnabled"), cir.getReturnValue()));
    }
}
