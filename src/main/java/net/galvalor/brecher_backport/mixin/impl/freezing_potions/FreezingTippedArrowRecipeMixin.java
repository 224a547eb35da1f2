package net.galvalor.brecher_backport.mixin.impl.freezing_potions;

import net.minecraft.class_1799;
import net.minecraft.class_1876;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps tipped arrows of a Freezing potion out of the crafting grid while freezing_potions is off:
 * the recipe neither matches nor assembles around a hidden centre potion.
 */
@Mixin(class_1876.class)
abstract class FreezingTippedArrowRecipeMixin implements AppliedMixinMarkers.FreezingTippedArrowRecipe {
    @Inject(method = "matches", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$hideMatch(class_9694 input, class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        if (brecherBackport$hidesCentre(input)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "assemble", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$hideResult(class_9694 input, class_7225.class_7874 registries,
            CallbackInfoReturnable<class_1799> cir) {
        if (brecherBackport$hidesCentre(input)) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    /** The recipe takes a full 3x3 grid whose centre slot (4) holds the lingering potion. */
    @Unique
    private static boolean brecherBackport$hidesCentre(class_9694 input) {
        return input.method_59983() == 9 && FreezingPotions.hides(input.method_59984(4), FeatureStateAccess.effective());
    }
}
