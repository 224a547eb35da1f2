/*
 * Replaces the static field read of EXPERIMENTAL_WANDERING_TRADER_TRADES inside
 * experimentalUpdateTrades with a list that NeoForgeGardenAwakensTrades builds from
 * class_3853.field_45129, the content catalog and the enabled feature set. The mixin class also
 * implements an AppliedMixinMarkers interface on the target type.
 */
package net.galvalor.brecher_backport.mixin.neoforge;

import java.util.List;

import net.minecraft.class_3853;
import net.minecraft.class_3989;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.trade.NeoForgeGardenAwakensTrades;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Re-routes the experimental wandering-trader trade pools read in experimentalUpdateTrades through
// the catalog and enabled features.
@Mixin(class_3989.class)
abstract class GardenAwakensExperimentalWanderingTradesMixin
		implements AppliedMixinMarkers.GardenAwakensExperimentalWanderingTrades {
	/**
	 * The target string must match the field's owner, name and type descriptor exactly for the
	 * redirect to bind.
	 */
	@Redirect(
		method = "experimentalUpdateTrades()V",
		at = @At(
			value = "FIELD",
			target = "Lnet/minecraft/world/entity/npc/VillagerTrades;EXPERIMENTAL_WANDERING_TRADER_TRADES:Ljava/util/List;"
		)
	)
	private List<Pair<class_3853.class_1652[], Integer>> brecherBackport$catalogExperimentalTrades() {
		// The list is rebuilt on every read, so catalog or feature changes are seen by the next
		// call; the return type must match the redirected field's type.
		return NeoForgeGardenAwakensTrades.experimentalPools(
			class_3853.field_45129, ContentBootstrap.catalog(), CommonInit.features());
	}
}
