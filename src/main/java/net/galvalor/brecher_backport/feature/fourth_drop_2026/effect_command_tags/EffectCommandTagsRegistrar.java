/*
 * Registers the effect_command_tags feature under the fourth 2026 drop as a mechanics feature. It
 * ties its ACTIVE_MECHANICS gate to the behavior test in EffectCommandTagsGameTestLogic, supplies
 * translation strings for the counted feedback and failure keys, and declares no content.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class EffectCommandTagsRegistrar implements ContentRegistrar {
    /**
     * The same id serves the feature, the gate contract, the registrar id and the game test
     * descriptor.
     */
    public static final String FEATURE = "effect_command_tags";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE,
                        GameDrop.FOURTH_DROP_2026,
                        FeatureCategory.MECHANICS)
                .description("Allows effect tags in /effect with counted "
                        + "effect feedback.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(EffectCommandTagsGameTestLogic.TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    /**
     * Give failures take the requested effect count, then the target or the target count, while
     * clear failures take only the target or the count. Success keys ending in .new put the effect
     * count first, then the target or the target count, which matches the argument checks in the
     * game test.
     */
    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("commands.effect.no_effects", "No effects were provided");
        sink.lang("commands.effect.give.failed.single",
                "Unable to apply %s effect(s) (%s is either immune to "
                        + "effects, or has something stronger)");
        sink.lang("commands.effect.give.failed.multiple",
                "Unable to apply %s effect(s) (%s targets are either "
                        + "immune to effects, or have something stronger)");
        sink.lang("commands.effect.clear.specific.failed.single",
                "%s doesn't have the requested effect(s)");
        sink.lang("commands.effect.clear.specific.failed.multiple",
                "%s targets don't have the requested effect(s)");
        sink.lang("commands.effect.give.success.single.new",
                "Applied %s effect(s) to %s");
        sink.lang("commands.effect.give.success.multiple.new",
                "Applied %s effect(s) to %s targets");
        sink.lang("commands.effect.clear.specific.success.single.new",
                "Removed %s effect(s) from %s");
        sink.lang("commands.effect.clear.specific.success.multiple.new",
                "Removed %s effect(s) from %s targets");
    }

    /**
     * Delegates, so the test run and the gate contract's behavior test share one name.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return EffectCommandTagsGameTestLogic.descriptors();
    }
}
