/*
 * Holds the tuning values for the large speleothem feature and the codec that decodes them from
 * data. Numeric fields carry the bounds passed to their codecs. Only floor_to_ceiling_search_range
 * is optional and falls back to 30 when absent; every other field must be present.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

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

public record LargeSpeleothemConfiguration(class_2680 baseBlock, class_6885<class_2248> replaceableBlocks,
                                           int floorToCeilingSearchRange, class_6017 columnRadius,
                                           class_5863 heightScale, float maxColumnRadiusToCaveHeightRatio,
                                           class_5863 stalactiteBluntness, class_5863 stalagmiteBluntness,
                                           class_5863 windSpeed, int minRadiusForWind, float minBluntnessForWind)
        implements class_3037 {
    /**
     * Bounds: floor_to_ceiling_search_range 1 to 512, column_radius 1 to 16 via
     * class_6017.method_35004, height_scale 0 to 20, each bluntness 0.1 to 10, wind_speed 0 to 2,
     * min_radius_for_wind 0 to 100, min_bluntness_for_wind 0 to 5, and the radius-to-height ratio
     * 0.1 to 1. replaceable_blocks is read through class_6895.method_40340 over
     * class_7924.field_41254.
     */
    public static final Codec<LargeSpeleothemConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2680.field_24734.fieldOf("base_block").forGetter(LargeSpeleothemConfiguration::baseBlock),
            class_6895.method_40340(class_7924.field_41254).fieldOf("replaceable_blocks").forGetter(LargeSpeleothemConfiguration::replaceableBlocks),
            Codec.intRange(1, 512).optionalFieldOf("floor_to_ceiling_search_range", 30).forGetter(LargeSpeleothemConfiguration::floorToCeilingSearchRange),
            class_6017.method_35004(1, 16).fieldOf("column_radius").forGetter(LargeSpeleothemConfiguration::columnRadius),
            class_5863.method_33916(0.0F, 20.0F).fieldOf("height_scale").forGetter(LargeSpeleothemConfiguration::heightScale),
            Codec.floatRange(0.1F, 1.0F).fieldOf("max_column_radius_to_cave_height_ratio").forGetter(LargeSpeleothemConfiguration::maxColumnRadiusToCaveHeightRatio),
            class_5863.method_33916(0.1F, 10.0F).fieldOf("stalactite_bluntness").forGetter(LargeSpeleothemConfiguration::stalactiteBluntness),
            class_5863.method_33916(0.1F, 10.0F).fieldOf("stalagmite_bluntness").forGetter(LargeSpeleothemConfiguration::stalagmiteBluntness),
            class_5863.method_33916(0.0F, 2.0F).fieldOf("wind_speed").forGetter(LargeSpeleothemConfiguration::windSpeed),
            Codec.intRange(0, 100).fieldOf("min_radius_for_wind").forGetter(LargeSpeleothemConfiguration::minRadiusForWind),
            Codec.floatRange(0.0F, 5.0F).fieldOf("min_bluntness_for_wind").forGetter(LargeSpeleothemConfiguration::minBluntnessForWind))
            .apply(instance, LargeSpeleothemConfiguration::new));
}
