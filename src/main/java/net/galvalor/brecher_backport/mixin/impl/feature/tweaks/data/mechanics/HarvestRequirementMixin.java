/*
 * Gives HarvestRequirementBehavior the final say on requiresCorrectToolForDrops for every block
 * state. The original result is captured at RETURN and passed in with the state, and whatever the
 * behavior returns replaces it.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.mechanics;

import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.galvalor.brecher_backport.feature.tweaks.data.mechanics.HarvestRequirementBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({
        class_4970.class_4971.class
})
abstract class HarvestRequirementMixin {
    @Inject(method = "requiresCorrectToolForDrops()Z", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$terminalHarvestRequirement(CallbackInfoReturnable<Boolean> callback) {
        // The result is replaced on every call, so it keeps the vanilla value only when the
        // behavior hands that value back.
        callback.setReturnValue(HarvestRequirementBehavior.requiresCorrectTool((class_2680) (Object) this, callback.getReturnValue()));
    }
}
