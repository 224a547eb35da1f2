/*
 * Carries a bundle's selected item index through the mutable contents, where -1 means nothing is
 * selected. The constructor copies the index from the immutable contents. removeOne first moves
 * the selected stack to the front of the list and then resets the index; clearItems resets it too.
 * toImmutable writes the current value onto the new immutable object.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9276;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleSelectionAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9276.class_9277.class)
public abstract class BundleContentsMutableMixin implements BundleSelectionAccess {
    /**
     * The live item list the selection index points into.
     */
    @Shadow @Final
    private List<class_1799> field_49296;

    @Unique
    private int brecherBackport$selectedItem = -1;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$copySelection(class_9276 contents, CallbackInfo ci) {
        // Runs after the constructor, so the mutable copy starts with the same selection as the
        // contents it was built from.
        brecherBackport$selectedItem = ((BundleSelectionAccess) (Object) contents).brecherBackport$selectedItem();
    }

    @Inject(method = "clearItems", at = @At("TAIL"))
    private void brecherBackport$clearSelection(CallbackInfoReturnable<class_9276.class_9277> cir) {
        brecherBackport$selectedItem = -1;
    }

    @Inject(method = "removeOne", at = @At("HEAD"))
    private void brecherBackport$moveSelectionToFront(CallbackInfoReturnable<class_1799> cir) {
        // Example: items [a, b, c] with selection 2 become [c, a, b] before vanilla removeOne
        // runs. Index 0 needs no move, and -1 or an index at or past size() is ignored.
        if (brecherBackport$selectedItem > 0 && brecherBackport$selectedItem < field_49296.size()) {
            field_49296.add(0, field_49296.remove(brecherBackport$selectedItem));
        }
        // Reset in every case, so a selection applies to one removal only.
        brecherBackport$selectedItem = -1;
    }

    /**
     * At RETURN the new immutable object exists, so the selection is stored on it; without this
     * the selection would be lost when the mutable wrapper is discarded.
     */
    @Inject(method = "toImmutable", at = @At("RETURN"))
    private void brecherBackport$copySelectionToImmutable(CallbackInfoReturnable<class_9276> cir) {
        ((BundleSelectionAccess) (Object) cir.getReturnValue())
                .brecherBackport$selectedItem(brecherBackport$selectedItem);
    }

    @Override
    public int brecherBackport$selectedItem() {
        return brecherBackport$selectedItem;
    }

    @Override
    public void brecherBackport$selectedItem(int index) {
        brecherBackport$selectedItem = index;
    }
}
