/*
 * Rewrites the advancement JSON documents before the "apply" method of the targeted loader reads
 * them. They pass through six patches in a fixed order: creaking, dappled forest, sulfur caves,
 * freezing potions, frostbite, then ice caves. Each patch is called whether or not its feature is
 * enabled, receiving its flag and the previous patch's documents. Each returns a Result holding
 * documents, a structural-validity flag and a reason. A warning is logged only for an enabled
 * patch that reports invalid structure, the chain continues either way, and the final documents
 * replace apply's Map argument.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesAdvancementPatch;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsAdvancementPatch;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteAdvancementPatch;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesAdvancementPatch;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingAdvancementPatch;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome.DappledForestAdvancementPatch;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_2989.class)
abstract class ServerAdvancementPatchMixin implements AppliedMixinMarkers.ServerAdvancementPatch {
	// Each patch receives the documents produced by the previous one
	@ModifyVariable(
			method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V",
			at = @At("HEAD"),
			argsOnly = true,
			ordinal = 0,
			require = 1
	)
	private Map<class_2960, JsonElement> brecherBackport$patchAdvancements(
			Map<class_2960, JsonElement> documents
	) {
		// Each flag is read from FeatureStateAccess.effective() at the moment apply starts, so a
		// reload picks up the current feature state.
		boolean creakingEnabled =
				FeatureStateAccess.effective().isEnabled("creaking");

		// The patch is called even when the feature is off; the flag is passed in rather than used
		// to skip the call.
		CreakingAdvancementPatch.Result creakingResult =
				CreakingAdvancementPatch.patch(documents, creakingEnabled);

		// Invalid structure is reported only for an enabled feature. The result's documents are
		// passed on in either case.
		if (creakingEnabled && !creakingResult.structurallyValid()) {
			Constants.LOG.warn(
					"Creaking advancement integration was skipped: {}",
					creakingResult.reason()
			);
		}

		boolean dappledEnabled =
				FeatureStateAccess.effective().isEnabled("dappled_forest_biome");

		// This takes creakingResult.documents(), not the original map, so edits build up along the
		// chain and reordering the calls changes what each patch sees.
		DappledForestAdvancementPatch.Result dappledResult =
				DappledForestAdvancementPatch.patch(
						creakingResult.documents(),
						dappledEnabled
				);

		if (dappledEnabled && !dappledResult.structurallyValid()) {
			Constants.LOG.warn(
					"Dappled Forest advancement integration was skipped: {}",
					dappledResult.reason()
			);
		}

		boolean sulfurEnabled =
				FeatureStateAccess.effective().isEnabled("adventuring_time_sulfur_caves");

		SulfurCavesAdvancementPatch.Result sulfurResult =
				SulfurCavesAdvancementPatch.patch(
						dappledResult.documents(),
						sulfurEnabled
				);

		if (sulfurEnabled && !sulfurResult.structurallyValid()) {
			Constants.LOG.warn(
					"Sulfur Caves advancement integration was skipped: {}",
					sulfurResult.reason()
			);
		}

		boolean freezingEnabled =
				FeatureStateAccess.effective().isEnabled("freezing_effect_advancements");

		FreezingPotionsAdvancementPatch.Result freezingResult =
				FreezingPotionsAdvancementPatch.patch(
						sulfurResult.documents(),
						freezingEnabled
				);

		if (freezingEnabled && !freezingResult.structurallyValid()) {
			Constants.LOG.warn(
					"Freezing advancement integration was skipped: {}",
					freezingResult.reason()
			);
		}

		boolean frostbiteEnabled =
				FeatureStateAccess.effective().isEnabled("monster_hunter_frostbite");

		FrostbiteAdvancementPatch.Result frostbiteResult =
				FrostbiteAdvancementPatch.patch(
						freezingResult.documents(),
						frostbiteEnabled
				);

		if (frostbiteEnabled && !frostbiteResult.structurallyValid()) {
			Constants.LOG.warn(
					"Frostbite advancement integration was skipped: {}",
					frostbiteResult.reason()
			);
		}

		boolean iceEnabled =
				FeatureStateAccess.effective().isEnabled("adventuring_time_ice_caves");

		IceCavesAdvancementPatch.Result iceResult =
				IceCavesAdvancementPatch.patch(
						frostbiteResult.documents(),
						iceEnabled
				);

		if (iceEnabled && !iceResult.structurallyValid()) {
			Constants.LOG.warn(
					"Ice Caves advancement integration was skipped: {}",
					iceResult.reason()
			);
		}

		// Only the last patch's documents reach the loader, and they already carry the edits of
		// all five earlier patches.
		return iceResult.documents();
	}
}
