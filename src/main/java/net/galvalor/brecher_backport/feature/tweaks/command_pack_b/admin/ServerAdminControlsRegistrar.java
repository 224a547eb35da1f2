/*
 * Declares the server admin controls bundle: two feature entries, one gate contract for each, two
 * language strings and the game tests of both features. Each contract ties a feature id to
 * ACTIVE_MECHANICS and names one behavior test. gameTests gathers the spam-threshold descriptors
 * before the unpublish ones.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam.SpamThresholdGameTestLogic;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.UnpublishGameTestLogic;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ServerAdminControlsRegistrar implements ContentRegistrar {
	public static final String REGISTRAR_ID = "server_admin_controls";

	@Override
	public String registrarId() {
		return REGISTRAR_ID;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(
			BackportFeature.builder("spam_threshold_properties", GameDrop.CHAOS_CUBED, FeatureCategory.MECHANICS)
				.description("Adds independent chat and command spam thresholds.")
				.build(),
			BackportFeature.builder("unpublish_command", GameDrop.CHAOS_CUBED, FeatureCategory.MECHANICS)
				.description("Lets an integrated-world owner close LAN publication.")
				.build()
		);
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(
			contract("spam_threshold_properties", SpamThresholdGameTestLogic.TEST),
			contract("unpublish_command", "unpublish_command_contract")
		);
	}

	/**
	 * Passes the same test name as both arguments of behaviorTest, so each contract refers to a
	 * single test by one name.
	 */
	private static GateContract contract(String featureId, String test) {
		return GateContract.builder(featureId)
			.policy(GatePolicy.ACTIVE_MECHANICS)
			.behaviorTest(test, test)
			.build();
	}

	/**
	 * Left empty, so this registrar declares no content.
	 */
	@Override
	public void declareContent(ContentSink sink) {}

	@Override
	public void declareData(DataFragmentSink sink) {
		sink.lang("commands.unpublish.notPublished", "No multiplayer game published");
		sink.lang("commands.unpublish.success", "Multiplayer game is now unpublished");
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		List<GameTestDescriptor> tests = new ArrayList<>();

		tests.addAll(SpamThresholdGameTestLogic.descriptors());
		tests.addAll(UnpublishGameTestLogic.descriptors());

		// Returns an unmodifiable copy so callers cannot change the collected list.
		return List.copyOf(tests);
	}
}
