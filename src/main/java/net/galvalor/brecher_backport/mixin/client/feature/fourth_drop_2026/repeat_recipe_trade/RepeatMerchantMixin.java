/*
 * Adds trade repetition to class_492. postButtonClick sets a selection flag on return. After that,
 * either a matching mouse button here or a matching key from RepeatContainerKeyMixin calls
 * brecherBackport$repeatTrade, which asks RepeatRecipeTradeRegistrar.canRepeat, bounds-checks
 * field_19161, plays a click and calls the shadowed method_2496.
 */
package net.galvalor.brecher_backport.mixin.client.feature.fourth_drop_2026.repeat_recipe_trade;

import net.minecraft.class_1728;
import net.minecraft.class_492;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.repeat_recipe_trade.RepeatInput;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.repeat_recipe_trade.RepeatRecipeTradeRegistrar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_492.class)
abstract class RepeatMerchantMixin implements RepeatInput.Merchant {
    @Shadow
    private int field_19161;

    /**
     * Set only in postButtonClick's return hook and never cleared here, so it stays true for the
     * rest of this screen instance's life.
     */
    @Unique
    private boolean brecherBackport$hasSelection;

    @Shadow
    private void method_2496() {
        // Stub body; Mixin binds calls to the target's own method_2496.
        throw new AssertionError();
    }

    @Inject(method = "postButtonClick", at = @At("RETURN"))
    private void brecherBackport$selected(CallbackInfo callback) {
        brecherBackport$hasSelection = true;
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$mouse(double x, double y, int button,
            CallbackInfoReturnable<Boolean> callback) {
        // Mouse input always passes false for suppressKeyPress.
        if (RepeatInput.matchesMouse(button) && brecherBackport$repeatTrade(false)) {
            callback.setReturnValue(true);
        }
    }

    @Override
    public boolean brecherBackport$repeatTrade(boolean suppressKeyPress) {
        if (!RepeatRecipeTradeRegistrar.canRepeat(ClientFeatureState.current(),
                brecherBackport$hasSelection, suppressKeyPress)
                || field_19161 >= ((class_1728) (Object) ((class_492) (Object) this).method_17577()).method_17438().size()) {
            return false;
        }
        RepeatInput.playClick();
        method_2496();
        return true;
    }
}
