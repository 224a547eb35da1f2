/*
 * Registers the trial_chamber_encounters feature in the Bundles of Bravery drop under the
 * structures category, with a gate contract under the generation policy. It adds no content
 * entries, declares each ported template pool from the port bundle as data, and hands the game
 * test descriptors over to TrialChamberEncountersGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.trial_chamber_encounters;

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
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class TrialChamberEncountersRegistrar implements ContentRegistrar {
  public static final String FEATURE = "trial_chamber_encounters";

  @Override
  public String registrarId() {
    return FEATURE;
  }

  @Override
  public List<BackportFeature> features() {
    return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.STRUCTURES)
        .description("Updates Trial Chambers with the 1.21.2 encounter graph and fixes.")
        .build());
  }

  @Override
  public List<GateContract> gateContracts() {
    return List.of(GateContract.builder(FEATURE)
        .policy(GatePolicy.GENERATION)
        .justify(
            GatePolicy.GENERATION,
            "A gated pool-alias wrapper routes vanilla Trial Chamber pool keys to always-defined corrected pools during jigsaw generation.")
        .build());
  }

  /**
   * Declares nothing; the feature works only through data and the pool routing in
   * TrialChamberPoolGate.
   */
  @Override
  public void declareContent(ContentSink sink) {
  }

  @Override
  public void declareData(DataFragmentSink sink) {
    // The bundle is loaded under this registrar's id, which is the same feature id the game test
    // uses when it loads its own bundle.
    final PortBundle bundle = PortBundle.load(registrarId(), namespace());
    for (final PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.TEMPLATE_POOL)) {
      // The payload is passed as a lambda, so it is read from the captured bundle only when the
      // sink calls it, and once for each call.
      sink.portedTemplatePool(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
    }
  }

  @Override
  public List<GameTestDescriptor> gameTests() {
    // Yields the active and inert descriptors; both exercise the same checks with opposite forced
    // states.
    return TrialChamberEncountersGameTestLogic.descriptors();
  }
}
