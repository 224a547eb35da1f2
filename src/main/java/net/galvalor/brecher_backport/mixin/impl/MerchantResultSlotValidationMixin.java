package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1657;
import net.minecraft.class_1725;
import net.minecraft.class_1727;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * method_7674 carries no annotation, so Mixin merges it into the target, where it takes the place of
 * the slot's pickup check under its intermediary name and defers to mayPickup.
 */
@Mixin(class_1727.class)
abstract class MerchantResultSlotValidationMixin implements AppliedMixinMarkers.MerchantResultSlotValidation {
    @Shadow
    @Final
    private class_1725 field_7860;

    // The result can only be taken while the input slots satisfy the active offer, in either order.
    public boolean mayPickup(class_1657 player) {
        class_1914 offer = this.field_7860.method_7642();
        // With no active offer, the result can never be taken.
        if (offer == null) {
            return false;
        }
        class_1799 first = this.field_7860.method_5438(0);
        class_1799 second = this.field_7860.method_5438(1);
        return offer.method_16952(first, second) || offer.method_16952(second, first);
    }

    public boolean method_7674(class_1657 player) {
        return this.mayPickup(player);
    }
}
