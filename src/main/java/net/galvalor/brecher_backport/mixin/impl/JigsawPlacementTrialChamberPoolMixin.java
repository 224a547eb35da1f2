/*
 * Replaces the pool alias lookup that jigsaw assembly's addPieces receives with whatever
 * TrialChamberPoolGate.wrap returns, so every alias resolved during that assembly goes through the
 * gate.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3778;
import net.minecraft.class_8891;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.trial_chamber_encounters.TrialChamberPoolGate;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Jigsaw assembly resolves pool aliases through the trial chamber gate. */
@Mixin(class_3778.class)
abstract class JigsawPlacementTrialChamberPoolMixin implements AppliedMixinMarkers.JigsawPlacementTrialChamberPool {
    /**
     * argsOnly at HEAD swaps the parameter before addPieces reads it; require = 1 fails the mixin
     * if the full descriptor stops matching.
     */
    @ModifyVariable(method = "addPieces(Lnet/minecraft/world/level/levelgen/structure/Structure$GenerationContext;Lnet/minecraft/core/Holder;Ljava/util/Optional;ILnet/minecraft/core/BlockPos;ZLjava/util/Optional;ILnet/minecraft/world/level/levelgen/structure/pools/alias/PoolAliasLookup;Lnet/minecraft/world/level/levelgen/structure/pools/DimensionPadding;Lnet/minecraft/world/level/levelgen/structure/templatesystem/LiquidSettings;)Ljava/util/Optional;",
            at = @At("HEAD"), argsOnly = true, require = 1)
    private static class_8891 brecherBackport$gatePoolAliases(class_8891 aliases) {
        // Every call is wrapped, whatever structure is being assembled; the returned lookup is
        // used for the rest of the call.
        return TrialChamberPoolGate.wrap(aliases);
    }
}
