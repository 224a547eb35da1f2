/*
 * Lets the fluids field_15910 and field_15908 enter straw beds and breaks the bed when they spread
 * into it. canHoldFluid is answered early for StrawBedBlock states with those fluids. spreadTo's
 * beforeDestroyingBlock step becomes a block destroy with drops. Both hooks use the same
 * brecherBackport$canWashAway test.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionBedRegistrar;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3609.class)
abstract class StrawBedFluidMixin {
    @Inject(method = "canHoldFluid", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$allowFluidToEnterBed(
            class_1922 level,
            class_2338 pos,
            class_2680 state,
            class_3611 fluid,
            CallbackInfoReturnable<Boolean> callback
    ) {
        if (state.method_26204() instanceof StrawBedBlock
                && (fluid.method_15780(class_3612.field_15910) || fluid.method_15780(class_3612.field_15908))) {
            // The vanilla check is skipped for these pairs. The answer is true only when the bed
            // matches the tag and the feature is on, so with the feature disabled these fluids are
            // kept out of every straw bed.
            callback.setReturnValue(brecherBackport$canWashAway(state));
        }
    }

    @WrapOperation(
            method = "spreadTo",
            require = 1,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/material/FlowingFluid;beforeDestroyingBlock(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"
            )
    )
    private void brecherBackport$destroyBed(
            class_3609 fluid,
            class_1936 level,
            class_2338 pos,
            class_2680 state,
            Operation<Void> original
    ) {
        // Applies only where method_8608 is false and only for the same two fluids; any other case
        // keeps the vanilla step.
        if (!level.method_8608() && brecherBackport$canWashAway(state)
                && (fluid.method_15780(class_3612.field_15910) || fluid.method_15780(class_3612.field_15908))) {
            // For field_15908 the vanilla step runs before the break; for field_15910 it is
            // skipped and only the break happens.
            if (fluid.method_15780(class_3612.field_15908)) {
                original.call(fluid, level, pos, state);
            }

            // Break the bed with drops instead of letting the fluid just replace it.
            level.method_22352(pos, true);
        } else {
            original.call(fluid, level, pos, state);
        }
    }

    @Unique
    private static boolean brecherBackport$canWashAway(class_2680 state) {
        return state.method_26204() instanceof StrawBedBlock
                && state.method_26164(CushionBedRegistrar.WASHED_AWAY_BY_FLUIDS)
                && FeatureStateAccess.effective().isEnabled("straw_bed");
    }
}
