/*
 * Declares two client-side features, cloud sync and tall beacon beams, and gives each the same
 * gate contract under the active-mechanics policy with one shared justification. The content and
 * data hooks are empty, so this registrar adds only feature metadata and gating.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.cloud_beacon;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class CloudSyncBeaconRegistrar implements ContentRegistrar {
	/**
	 * Returned by registrarId; the two feature keys below are separate strings and also name the
	 * gate contracts.
	 */
	public static final String REGISTRAR_ID = "cloud_sync_beacon";
	public static final String CLOUD_SYNC = "cloud_sync";
	public static final String TALL_BEACON_BEAMS = "tall_beacon_beams";

	@Override
	public String registrarId() {
		return REGISTRAR_ID;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(
				BackportFeature.builder(CLOUD_SYNC, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.CLIENT)
						.description("Synchronizes cloud movement to the world's game time.").build(),
				BackportFeature.builder(TALL_BEACON_BEAMS, GameDrop.SPRING_TO_LIFE, FeatureCategory.CLIENT)
						.description("Renders beacon beams to world height at the effective view distance.").build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(clientRenderingContract(CLOUD_SYNC), clientRenderingContract(TALL_BEACON_BEAMS));
	}

	/**
	 * Both features share one contract shape, so building it here keeps their policy and
	 * justification text identical; the feature key ties each contract to one of the features
	 * declared above.
	 */
	private static GateContract clientRenderingContract(String feature) {
		return GateContract.builder(feature)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.justify(
						GatePolicy.ACTIVE_MECHANICS,
						"Client-only rendering behavior has focused math and source-contract tests plus mandatory two-loader focus-free live qualification; it has no dedicated-server GameTest surface."
				)
				.build();
	}

	/**
	 * Left empty because neither feature registers blocks, items, sounds or other content.
	 */
	@Override
	public void declareContent(ContentSink sink) {
	}

	@Override
	public void declareData(DataFragmentSink sink) {
	}
}
