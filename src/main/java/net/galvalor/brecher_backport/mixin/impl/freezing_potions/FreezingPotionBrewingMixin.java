/*
 * Gates class_1845's brewing queries and results on the freezing-potion feature state, which every
 * hook reads fresh from FeatureStateAccess.effective(). HEAD hooks on the match and ingredient
 * checks short-circuit to false when FreezingPotions blocks the pair or reagent. isBrewablePotion
 * returns false for any potion FreezingPotions.allows rejects. Around mix, a HEAD hook returns the
 * input unchanged for blocked pairs, and a RETURN hook lets FreezingPotionsBrewing.gateResult swap
 * the output. hasMix gets a second check at RETURN against the result the shadowed method_8078
 * would produce.
 */
package net.galvalor.brecher_backport.mixin.impl.freezing_potions;

import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1845;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsBrewing;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1845.class)
abstract class FreezingPotionBrewingMixin implements AppliedMixinMarkers.FreezingPotionBrewing {
    /**
     * Shadowed so the hasMix RETURN hook can compute a candidate result; it is called with reagent
     * first, then input.
     */
    @Shadow
    public abstract class_1799 method_8078(class_1799 bottle, class_1799 ingredient);

    /**
     * One handler covers three method names. When blocksBrewing rejects the pair, the check
     * answers false and the original body never runs.
     */
    @Inject(method = { "hasMix", "hasPotionMix", "hasContainerMix" }, at = @At("HEAD"), cancellable = true)
    private void brecherBackport$gateMatches(
            class_1799 input,
            class_1799 reagent,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (FreezingPotions.blocksBrewing(input, reagent, FeatureStateAccess.effective())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "hasMix", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$gateMatchedResult(
            class_1799 input,
            class_1799 reagent,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only a true result is re-checked. The mix is handed over as a supplier, leaving
        // allowsMix to decide whether to compute it.
        if (cir.getReturnValue() && !FreezingPotionsBrewing.allowsMix(
                true,
                () -> method_8078(reagent, input),
                FeatureStateAccess.effective()
        )) {
            cir.setReturnValue(false);
        }
    }

    /**
     * A blocked reagent is reported as no ingredient at all, before the original lookup.
     */
    @Inject(method = { "isIngredient", "isPotionIngredient" }, at = @At("HEAD"), cancellable = true)
    private void brecherBackport$gateIngredient(class_1799 reagent, CallbackInfoReturnable<Boolean> cir) {
        if (FreezingPotions.blocksIngredient(reagent, FeatureStateAccess.effective())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "isBrewablePotion", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$gateBrewableAndFletcher(
            class_6880<class_1842> potion,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Covers only the rejection case; allowed potions fall through to the original check.
        if (!FreezingPotions.allows(potion, FeatureStateAccess.effective())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "mix", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$gateMix(
            class_1799 reagent,
            class_1799 input,
            CallbackInfoReturnable<class_1799> cir
    ) {
        // Returning the input itself, rather than a new stack, leaves a blocked pair's input
        // unchanged, and the original mix is skipped.
        if (FreezingPotions.blocksBrewing(input, reagent, FeatureStateAccess.effective())) {
            cir.setReturnValue(input);
        }
    }

    @Inject(method = "mix", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$gateResult(
            class_1799 reagent,
            class_1799 input,
            CallbackInfoReturnable<class_1799> cir
    ) {
        var gated = FreezingPotionsBrewing.gateResult(
                input,
                cir.getReturnValue(),
                FeatureStateAccess.effective()
        );
        // An identity comparison: the return value is replaced only when gateResult hands back a
        // different object.
        if (gated != cir.getReturnValue()) {
            cir.setReturnValue(gated);
        }
    }
}
