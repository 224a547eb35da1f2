/*
 * Declares the horizon clouds feature as a client-category backport under the Chase the Skies
 * drop. Each method returns fixed data: one feature entry, one gate contract with its written
 * justification, no content, and a single translation entry for the cloud distance option.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.misc.clouds;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class HorizonCloudsRegistrar implements ContentRegistrar {
	/**
	 * Serves as the registrar id, the feature key and the gate contract key, so changing it
	 * renames all three together.
	 */
	public static final String FEATURE = "horizon_clouds";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public String portBundleNamespace() {
		return "brecher_backport";
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.CHASE_THE_SKIES, FeatureCategory.CLIENT)
				.description("Extends clouds to a configurable circular horizon range.")
				.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
				.policy(GatePolicy.ACTIVE_MECHANICS)
				.justify(GatePolicy.ACTIVE_MECHANICS,
						"Client-only rendering and settings behavior has pure geometry tests "
								+ "and mandatory both-loader focus-free live qualification; it has "
								+ "no dedicated-server GameTest surface.")
				.build());
	}

	/**
	 * Left empty because the feature declares no content.
	 */
	@Override
	public void declareContent(ContentSink sink) {
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		sink.lang("options.renderCloudsDistance", "Cloud Distance");
	}
}
