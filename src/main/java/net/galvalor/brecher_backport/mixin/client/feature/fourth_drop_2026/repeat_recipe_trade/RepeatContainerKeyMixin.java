/*
 * Lets a class_465 screen that also implements RepeatInput.Merchant repeat its trade from the
 * keyboard; RepeatMerchantMixin adds that interface to class_492. A matching key calls
 * brecherBackport$repeatTrade with whether method_25399() is a class_342, and a true answer
 * consumes the key.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.repeat_recipe_trade;

import net.minecraft.class_342;
import net.minecraft.class_465;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.repeat_recipe_trade.RepeatInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
abstract class RepeatContainerKeyMixin {
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$tradeKey(int keyCode, int scanCode, int modifiers,
            CallbackInfoReturnable<Boolean> callback) {
        // Tells the merchant screen whether a focused text field has captured the key.
        if (this instanceof RepeatInput.Merchant merchant && RepeatInput.matches(keyCode, scanCode)
                && merchant.brecherBackport$repeatTrade(((class_465) (Object) this).method_25399() instanceof class_342)) {
            // Set at HEAD, this cancels the rest of keyPressed, so the screen never sees the key.
            callback.setReturnValue(true);
        }
    }
}
