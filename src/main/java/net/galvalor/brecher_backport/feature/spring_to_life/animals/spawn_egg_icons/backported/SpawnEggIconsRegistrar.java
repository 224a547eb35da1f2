/*
 * Registers the spawn-egg icon feature as a client-category feature. It declares no content and
 * gates the feature under the active-mechanics policy, with a written justification in place of
 * behavior tests. It emits one ported item model per ITEM_MODEL entry in its port bundle and names
 * SpawnEggIconsClientContent as the client registrar holding the egg predicates.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class SpawnEggIconsRegistrar implements ContentRegistrar {
	public static final String FEATURE = "spawn_egg_icons";

	/**
	 * Loaded once at class initialization from the feature name and the "brecher_backport" string;
	 * declareData reads both its entries and their payloads from it.
	 */
	private static final PortBundle BUNDLE = PortBundle.load(FEATURE, "brecher_backport");

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.CLIENT)
			.description("Uses unique per-mob artwork for backported spawn eggs.")
			.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
			.policy(GatePolicy.ACTIVE_MECHANICS)
			.justify(
				GatePolicy.ACTIVE_MECHANICS,
				"Client-only item-model selection is covered by declaration/model tests and mandatory "
					+ "two-loader focus-free live qualification; it has no observable dedicated-server GameTest surface."
			).build());
	}

	@Override
	public void declareContent(ContentSink sink) {
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// Each payload is wrapped in a supplier, so BUNDLE.payload runs only when the sink calls
		// it.
		for (PortBundle.Entry entry : BUNDLE.entriesFor(PortBundle.Family.ITEM_MODEL)) {
			sink.portedItemModel(entry.targetId(), () -> BUNDLE.payload(entry));
		}
	}

	@Override
	public List<String> clientContentClasses() {
		// The client registrar is given by class name, as a string, rather than as an instance.
		return List.of(SpawnEggIconsClientContent.class.getName());
	}
}
