/*
 * Hooks pending block entity promotion in a chunk. When the pending tag's "id" string is DUMMY and
 * the block now at that position is a StrawBedBlock, it returns null at once, and no block entity
 * is created there. Any other tag or block falls through to the original method.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Drops pending {@code DUMMY} block entities at {@link StrawBedBlock} positions
 * instead of promoting them to real block entities.
 */
@Mixin(class_2818.class)
abstract class StrawBedChunkDummyMixin implements AppliedMixinMarkers.StrawBedChunkDummy {
    @Inject(method = "promotePendingBlockEntity", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$dropStrawBedDummy(class_2338 pos, class_2487 tag,
            CallbackInfoReturnable<class_2586> callback) {
        // The string comparison comes first, so the block lookup runs only for DUMMY tags; calling
        // equals on the literal also copes with a null id.
        if ("DUMMY".equals(tag.method_10558("id"))
                && ((class_2818) (Object) this).method_8320(pos).method_26204()
                        instanceof StrawBedBlock) {
            // Null is handed back to the caller in place of a block entity, and the original
            // promotion code is skipped for this position.
            callback.setReturnValue(null);
        }
    }
}
