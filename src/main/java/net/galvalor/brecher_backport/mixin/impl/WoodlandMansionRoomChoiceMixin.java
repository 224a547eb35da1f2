/*
 * Rewrites the bound of the random draw that picks a second-floor 1x1 mansion room, so the range
 * of room indices comes from WoodlandMansionRoomChoice.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.galvalor.brecher_backport.feature.tweaks.structure_corrections.WoodlandMansionRoomChoice;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** The mansion's second floor draws its 1x1 rooms from all five variants, b5 included. */
@Mixin(targets = "net.minecraft.world.level.levelgen.structure.structures.WoodlandMansionPieces$SecondFloorRoomCollection")
abstract class WoodlandMansionRoomChoiceMixin implements AppliedMixinMarkers.WoodlandMansionRoomChoice {
    /**
     * No ordinal is given, so the bound of every nextInt(int) call in get1x1 goes through the
     * adjuster.
     */
    @ModifyArg(method = "get1x1", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextInt(I)I"))
    private int brecherBackport$roomBound(int bound) {
        // nextInt(bound) yields 0 to bound - 1, so the adjusted bound sets how many room indices
        // can be drawn.
        return WoodlandMansionRoomChoice.adjustedBound(bound);
    }
}
