/*
 * Calls VanillaTradeTableBaseline.captureVanilla at the end of class_3853's static initializer. It
 * therefore runs once, when that class is initialized, after all of its static field initializers.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3853;
import net.galvalor.brecher_backport.content.trade.VanillaTradeTableBaseline;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3853.class)
abstract class VillagerTradesBaselineMixin {
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void brecherBackport$captureVanillaTrades(CallbackInfo callback) {
        VanillaTradeTableBaseline.captureVanilla();
    }
}
