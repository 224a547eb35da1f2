/*
 * Replaces the pool lookup in class_3751's generate when "jigsaw_missing_pool_guard" is on. Just
 * before Registry.getHolderOrThrow would run, it looks up field_23327 in the
 * class_7924.field_41249 registry through method_40264, which yields an Optional. If a holder is
 * found, class_3778.method_43729 is called with it, field_16552, the size, the captured position
 * and the placeJigsawBlocks flag. If not, an error naming the key is logged instead. Either way
 * the rest of generate is cancelled, so getHolderOrThrow is never reached.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3751;
import net.minecraft.class_3778;
import net.minecraft.class_3785;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3751.class)
abstract class JigsawMissingPoolMixin {
    /**
     * Registry key of the start pool; it is looked up here and named in the error log.
     */
    @Shadow
    private class_5321<class_3785> field_23327;
    @Shadow
    private class_2960 field_16552;

    /**
     * Injecting at this INVOKE means the parts of generate before getHolderOrThrow have already
     * run when this code starts.
     */
    @Inject(
            method = "generate",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/core/Registry;getHolderOrThrow(Lnet/minecraft/resources/ResourceKey;)Lnet/minecraft/core/Holder$Reference;"),
            cancellable = true
    )
    private void brecherBackport$generateWithOptionalPool(
            class_3218 level,
            int size,
            boolean placeJigsawBlocks,
            CallbackInfo callback,
            @Local class_2338 position) {
        // Feature off returns without cancelling, so vanilla generate continues into
        // getHolderOrThrow.
        if (!CommonInit.features().isEnabled("jigsaw_missing_pool_guard")) {
            return;
        }

        // A missing pool is logged instead of throwing
        Optional<class_6880.class_6883<class_3785>> start = level.method_30349()
                .method_30530(class_7924.field_41249)
                .method_40264(this.field_23327);
        if (start.isPresent()) {
            class_3778.method_43729(
                    level,
                    start.get(),
                    this.field_16552,
                    size,
                    position,
                    placeJigsawBlocks);
        } else {
            // Nothing is generated on this path; the log entry is the only trace.
            Constants.LOG.error("Unable to generate jigsaw with missing target pool {}", this.field_23327.method_29177());
        }
        // Cancels in both branches so vanilla's lookup and generation never run after this code.
        callback.cancel();
    }
}
