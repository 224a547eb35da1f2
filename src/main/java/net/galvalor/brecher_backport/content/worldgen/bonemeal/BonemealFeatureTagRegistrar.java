/*
 * Content registrar whose only contribution is data for the can_spawn_from_bone_meal tag, filed
 * under one capability id. It declares no features, gate contracts or content. declareData sends
 * every required member through capabilityTag and every optional member through
 * optionalCapabilityTag, both into the same tag.
 */
package net.galvalor.brecher_backport.content.worldgen.bonemeal;

import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

public final class BonemealFeatureTagRegistrar implements ContentRegistrar {
    public static final String CAPABILITY_ID = "can_spawn_from_bone_meal";

    @Override
    public String registrarId() {
        return "bonemeal_feature_tag";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(CAPABILITY_ID);
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        for (class_2960 member : BonemealFeatureTags.REQUIRED_MEMBERS) {
            sink.capabilityTag(CAPABILITY_ID,
                    BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL, member);
        }
        // The three optional ids reach the sink through a separate method from the six required
        // ones, though they name the same capability and tag.
        for (class_2960 member : BonemealFeatureTags.OPTIONAL_MEMBERS) {
            sink.optionalCapabilityTag(CAPABILITY_ID,
                    BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL, member);
        }
    }
}
