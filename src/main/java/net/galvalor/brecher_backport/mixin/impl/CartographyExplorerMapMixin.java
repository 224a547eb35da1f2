/*
 * Stops the cartography menu from producing its scaling result for maps that
 * ExplorerMapMarker.blocksScaling rejects. The check runs only when the second input matches
 * class_1802.field_8407. Map data for the first input is read inside the level callback of
 * field_17294. When scaling is blocked, the mixin calls method_5441(2) on field_19272 and
 * method_7623 on the menu, then cancels the original setup.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1806;
import net.minecraft.class_3910;
import net.minecraft.class_3914;
import net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map.ExplorerMapMarker;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3910.class)
abstract class CartographyExplorerMapMixin implements AppliedMixinMarkers.CartographyExplorerMap {
    @Shadow @Final private class_3914 field_17294;
    @Shadow @Final private class_1731 field_19272;

    @Inject(method = "setupResultSlot", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$preventExplorerMapScaling(
        class_1799 firstInput,
        class_1799 secondInput,
        class_1799 originalResult,
        CallbackInfo ci
    ) {
        // Any other second input skips the lookup, and the original setup handles it.
        if (!secondInput.method_31574(class_1802.field_8407)) {
            return;
        }
        // A one-element array lets the lambda report its result to the enclosing code; if
        // field_17294 never runs the callback, the flag stays false and nothing is blocked.
        boolean[] blocked = {false};
        field_17294.method_17393((level, pos) -> {
            blocked[0] = ExplorerMapMarker.blocksScaling(class_1806.method_8001(firstInput, level));
        });
        if (blocked[0]) {
            field_19272.method_5441(2);
            ((class_3910) (Object) this).method_7623();
            // Cancelling after the two calls above keeps the original setup from placing its own
            // result.
            ci.cancel();
        }
    }
}
