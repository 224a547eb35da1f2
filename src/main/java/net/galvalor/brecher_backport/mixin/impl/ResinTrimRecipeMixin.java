/*
 * Narrows the smithing trim recipe by ANDing both its addition check and its full match with a
 * ResinTrimGate test, so a withheld addition stack makes either answer false.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_8062;
import net.minecraft.class_9697;
import net.galvalor.brecher_backport.feature.garden_awakens.ResinTrimGate;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Resin brick is no trim material while resin_family is off: no trim recipe takes it as addition. */
@Mixin(class_8062.class)
abstract class ResinTrimRecipeMixin implements AppliedMixinMarkers.ResinTrimRecipe {
    /**
     * Injecting at RETURN lets vanilla decide first; this only turns a true into false and never
     * turns a false into true.
     */
    @Inject(method = "isAdditionIngredient", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$withholdAddition(class_1799 addition, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(cir.getReturnValue() && !ResinTrimGate.isWithheldTrimIngredient(addition));
    }

    /**
     * The full match gets the same gate as isAdditionIngredient, applied to the input's addition
     * slot, so both answers agree on a withheld stack.
     */
    @Inject(method = "matches", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$withholdMatch(class_9697 input, class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // Slot 2 of the smithing input is the addition.
        cir.setReturnValue(cir.getReturnValue() && !ResinTrimGate.isWithheldTrimIngredient(input.method_59984(2)));
    }
}
