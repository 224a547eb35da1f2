/*
 * Holds every setting of the speleothem cluster feature and the codec that builds it from data.
 * Each field is read by name, and each numeric one passes a range check, so a value outside its
 * bounds fails decoding with an error instead of being clamped. For example, 0 for
 * max_distance_from_edge_affecting_chance_of_column is rejected. Both distance limits start at 1
 * because SpeleothemClusterFeature divides by them: the edge limit when scaling a column's chance,
 * and the centre limit when mapping distance to mean height. A zero would make that divisor zero.
 * The feature samples height and radius once per cluster, and layer thickness once for each end it
 * thickens.
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_5863;
import net.minecraft.class_6017;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;

/**
 * Configuration of {@link SpeleothemClusterFeature}: the dripstone cluster's fields, with the base
 * block, the pointed block and the blocks it may replace supplied instead of fixed. Every field is
 * required, so a configured feature states the whole cluster.
 */
public record SpeleothemClusterConfiguration(class_2680 baseBlock, class_2680 pointedBlock,
                                             class_6885<class_2248> replaceableBlocks, int floorToCeilingSearchRange,
                                             class_6017 height, class_6017 radius, int maxStalagmiteStalactiteHeightDiff,
                                             int heightDeviation, class_6017 baseBlockLayerThickness, class_5863 density,
                                             class_5863 wetness, float chanceOfColumnAtMaxDistanceFromCenter,
                                             int maxDistanceFromEdgeAffectingChanceOfColumn,
                                             int maxDistanceFromCenterAffectingHeightBias) implements class_3037 {
    /** The bounds are the dripstone cluster's. */
    public static final Codec<SpeleothemClusterConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2680.field_24734.fieldOf("base_block").forGetter(SpeleothemClusterConfiguration::baseBlock),
            class_2680.field_24734.fieldOf("pointed_block").forGetter(SpeleothemClusterConfiguration::pointedBlock),
            class_6895.method_40340(class_7924.field_41254).fieldOf("replaceable_blocks").forGetter(SpeleothemClusterConfiguration::replaceableBlocks),
            Codec.intRange(1, 512).fieldOf("floor_to_ceiling_search_range").forGetter(SpeleothemClusterConfiguration::floorToCeilingSearchRange),
            class_6017.method_35004(1, 128).fieldOf("height").forGetter(SpeleothemClusterConfiguration::height),
            class_6017.method_35004(1, 128).fieldOf("radius").forGetter(SpeleothemClusterConfiguration::radius),
            Codec.intRange(0, 64).fieldOf("max_stalagmite_stalactite_height_diff").forGetter(SpeleothemClusterConfiguration::maxStalagmiteStalactiteHeightDiff),
            Codec.intRange(1, 64).fieldOf("height_deviation").forGetter(SpeleothemClusterConfiguration::heightDeviation),
            class_6017.method_35004(0, 128).fieldOf("base_block_layer_thickness").forGetter(SpeleothemClusterConfiguration::baseBlockLayerThickness),
            class_5863.method_33916(0.0F, 2.0F).fieldOf("density").forGetter(SpeleothemClusterConfiguration::density),
            class_5863.method_33916(0.0F, 2.0F).fieldOf("wetness").forGetter(SpeleothemClusterConfiguration::wetness),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_column_at_max_distance_from_center").forGetter(SpeleothemClusterConfiguration::chanceOfColumnAtMaxDistanceFromCenter),
            Codec.intRange(1, 10).fieldOf("max_distance_from_edge_affecting_chance_of_column").forGetter(SpeleothemClusterConfiguration::maxDistanceFromEdgeAffectingChanceOfColumn),
            Codec.intRange(1, 10).fieldOf("max_distance_from_center_affecting_height_bias").forGetter(SpeleothemClusterConfiguration::maxDistanceFromCenterAffectingHeightBias)
    ).apply(instance, SpeleothemClusterConfiguration::new));

    /**
     * Rewrites the state a speleothem's base end is placed as. {@link #NONE} keeps it, which is
     * what the cluster and the single speleothem use.
     */
    @FunctionalInterface
    public interface BaseBlockTransformer {
        /**
         * The identity transformer returns the very state it is given, so a base end keeps
         * whatever state the caller built. As a constant of a functional interface, it is one
         * lambda shared by every user and holds no state of its own.
         */
        BaseBlockTransformer NONE = state -> state;

        /**
         * Receives the base end's state and returns the state to use in its place. An
         * implementation may return its argument, as NONE does, or any other state, including one
         * of a different block.
         */
        class_2680 transform(class_2680 state);
    }
}
