/*
 * Lets blocks implementing DirectionalAnalogOutput give a comparator a reading that depends on the
 * comparator's facing. Inside getInputSignal of class_2286, both calls to
 * BlockState.getAnalogOutputSignal are redirected; require = 2 makes application fail unless both
 * are found. Following the mixin redirect convention, the handler receives the original call's
 * receiver and arguments first, then getInputSignal's own parameters. That order is what gives it
 * the comparator's state. Blocks that are not directional, or whose owning feature is off, get the
 * result of method_26176 on the state instead.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentOwner;
import net.galvalor.brecher_backport.content.DirectionalAnalogOutput;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2286.class)
abstract class ComparatorDirectionalInputMixin implements AppliedMixinMarkers.ComparatorDirectionalInput {
    @Redirect(
        method =
            "getInputSignal(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)I",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;getAnalogOutputSignal(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)I"
        ),
        require = 2
    )
    private int brecherBackport$directionalAnalogOutput(
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        class_1937 comparatorLevel,
        class_2338 comparatorPos,
        class_2680 comparatorState
    ) {
        // The instanceof check runs first, so the registry and catalog lookup happens only for
        // directional blocks.
        if (state.method_26204() instanceof DirectionalAnalogOutput directional && brecherBackport$enabled(state)) {
            // The comparator's field_11177 value is reversed with method_10153 before being passed
            // to the block as the direction.
            class_2350 facing = comparatorState.method_11654(class_2286.field_11177).method_10153();
            return directional.getAnalogOutputSignal(state, level, pos, facing);
        }
        return state.method_26176(level, pos);
    }

    @Unique
    private static boolean brecherBackport$enabled(class_2680 state) {
        // Maps the block to its registry id and asks the content catalog for its owner. A null
        // owner or a capability owner yields false, so only feature-owned content whose feature
        // FeatureStateAccess reports as enabled takes the directional path.
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        ContentOwner owner = ContentBootstrap.catalog()
            .ownerOf(new RegistryEntryId(class_7924.field_41254, id));
        return owner != null && !owner.isCapability()
            && FeatureStateAccess.effective().isEnabled(owner.id());
    }
}
