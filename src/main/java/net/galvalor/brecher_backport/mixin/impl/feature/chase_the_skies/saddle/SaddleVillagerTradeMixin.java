/*
 * After an items-for-emeralds trade listing builds its offer, passes the offer's method_8250 stack
 * to SaddleEquipment to repair a cached saddle prototype.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1914;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.entity.npc.VillagerTrades$ItemsForEmeralds")
abstract class SaddleVillagerTradeMixin {
    @Inject(method = "getOffer", at = @At("RETURN"))
    private void brecherBackport$repairCachedSaddle(
            CallbackInfoReturnable<class_1914> cir) {
        final class_1914 offer = cir.getReturnValue();
        // A null result is passed through untouched; only an actual offer is inspected.
        if (offer != null) {
            SaddleEquipment.repairCachedSaddlePrototype(offer.method_8250());
        }
    }
}
