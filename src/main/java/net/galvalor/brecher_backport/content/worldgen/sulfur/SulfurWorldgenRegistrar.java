/*
 * Declares the sulfur worldgen content to a ContentSink as four capability entries under three
 * capability ids, with no backport features and no gate contracts. Each addCapability call passes
 * a registry key from class_7924, a name, a capability id, a supplier of the object, and the
 * SulfurWorldgenContent holder tied to it.
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import java.util.List;

import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

public final class SulfurWorldgenRegistrar implements ContentRegistrar {
    /**
     * The same strings are returned by capabilities() and passed to the sink, so the two lists
     * must stay in step.
     */
    public static final String HEIGHT_RANGE_PREDICATE = "height_range_predicate";
    public static final String INTERVAL_SELECT = "interval_select";
    public static final String SPELEOTHEMS_FEATURE = "speleothems_feature";

    @Override
    public String registrarId() {
        return "sulfur_worldgen";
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
        return List.of(HEIGHT_RANGE_PREDICATE, INTERVAL_SELECT, SPELEOTHEMS_FEATURE);
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The outer supplier yields the object to register, which is itself a lambda returning
        // HeightRangePredicate.CODEC. HeightRangePredicate.method_38873 hands this same object
        // back through SulfurWorldgenContent.HEIGHT_RANGE.
        sink.addCapability(
                class_7924.field_41256,
                "height_range",
                HEIGHT_RANGE_PREDICATE,
                () -> () -> HeightRangePredicate.CODEC,
                SulfurWorldgenContent.HEIGHT_RANGE);
        // Here the codec itself is the supplied value, which matches the MapCodec type of the
        // INTERVAL_SELECT holder.
        sink.addCapability(
                class_7924.field_41264,
                "interval_select",
                INTERVAL_SELECT,
                () -> IntervalSelectDensityFunction.DATA_CODEC,
                SulfurWorldgenContent.INTERVAL_SELECT);
        // Both speleothem features share SPELEOTHEMS_FEATURE, so one capability id covers two
        // entries, each constructing its feature with its own configuration codec.
        sink.addCapability(
                class_7924.field_41267,
                "speleothem",
                SPELEOTHEMS_FEATURE,
                () -> new SpeleothemFeature(SpeleothemConfiguration.CODEC),
                SulfurWorldgenContent.SPELEOTHEM);
        sink.addCapability(
                class_7924.field_41267,
                "speleothem_cluster",
                SPELEOTHEMS_FEATURE,
                () -> new SpeleothemClusterFeature(SpeleothemClusterConfiguration.CODEC),
                SulfurWorldgenContent.SPELEOTHEM_CLUSTER);
    }
}
