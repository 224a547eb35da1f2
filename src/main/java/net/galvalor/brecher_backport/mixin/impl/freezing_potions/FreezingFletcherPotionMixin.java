/*
 * Filters the potion candidates that VillagerTrades$TippedArrowForItemsAndEmeralds.getOffer stores
 * into its first List local, keeping only those FreezingPotions.allowsTrade accepts under the
 * current effective FeatureState. Because require = 1 is set, mixin application fails if that
 * store point cannot be found, rather than silently skipping.
 */
package net.galvalor.brecher_backport.mixin.impl.freezing_potions;

import java.util.List;

import net.minecraft.class_1842;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.world.entity.npc.VillagerTrades$TippedArrowForItemsAndEmeralds")
abstract class FreezingFletcherPotionMixin implements AppliedMixinMarkers.FreezingFletcherPotion {
    @ModifyVariable(method = "getOffer", at = @At("STORE"), ordinal = 0, require = 1)
    private List<class_6880<class_1842>> brecherBackport$filterFreezingTrades(
            List<class_6880<class_1842>> candidates
    ) {
        // Fetched once per call and shared by every candidate's check.
        FeatureState state = FeatureStateAccess.effective();
        // toList() yields an unmodifiable list. An empty input, or one where every candidate is
        // rejected, leaves getOffer with an empty list.
        return candidates.stream().filter(potion -> FreezingPotions.allowsTrade(potion, state)).toList();
    }
}
