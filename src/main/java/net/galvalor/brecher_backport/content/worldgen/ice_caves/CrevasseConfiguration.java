/*
 * Holds the tuning values for CrevasseFeature and the codec that decodes them from data. Each
 * record component is read from a same-named snake_case field. CrevasseFeature samples carveDepth
 * and fillDepth once per placement and samples the two block providers per position. It tests both
 * class_6646 predicates against level positions.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;
import net.minecraft.class_4651;
import net.minecraft.class_5699;
import net.minecraft.class_6017;
import net.minecraft.class_6646;

public record CrevasseConfiguration(int maxWidth, int maxLength, int minFootprint, int cursorSurfaceSearchRange, int columnSurfaceSearchRange,
                                    float twistiness, float tapering, float turnFactor, class_6017 carveDepth, class_6017 fillDepth,
                                    class_4651 surfaceBlock, class_4651 fillBlock, class_6646 carvableBlocks, class_6646 acceptableBarrier)
        implements class_3037 {
    /**
     * Integer and float fields fail to decode outside their ranges, and every field is required.
     * For example, max_length 16 gives each of the feature's two arms 16 / 2 = 8 steps, and
     * max_width 8 caps the carving radius at 4. The two search ranges use class_5699.field_33442
     * rather than a fixed range.
     */
    public static final Codec<CrevasseConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(2, 8).fieldOf("max_width").forGetter(CrevasseConfiguration::maxWidth),
            Codec.intRange(4, 16).fieldOf("max_length").forGetter(CrevasseConfiguration::maxLength),
            Codec.intRange(1, 32).fieldOf("min_footprint").forGetter(CrevasseConfiguration::minFootprint),
            class_5699.field_33442.fieldOf("cursor_surface_search_range").forGetter(CrevasseConfiguration::cursorSurfaceSearchRange),
            class_5699.field_33442.fieldOf("column_surface_search_range").forGetter(CrevasseConfiguration::columnSurfaceSearchRange),
            Codec.floatRange(0.0F, 16.0F).fieldOf("twistiness").forGetter(CrevasseConfiguration::twistiness),
            Codec.floatRange(0.0F, 1.0F).fieldOf("tapering").forGetter(CrevasseConfiguration::tapering),
            Codec.floatRange(0.0F, 1.0F).fieldOf("turn_factor").forGetter(CrevasseConfiguration::turnFactor),
            class_6017.field_33451.fieldOf("carve_depth").forGetter(CrevasseConfiguration::carveDepth),
            class_6017.field_33451.fieldOf("fill_depth").forGetter(CrevasseConfiguration::fillDepth),
            class_4651.field_24937.fieldOf("surface_block").forGetter(CrevasseConfiguration::surfaceBlock),
            class_4651.field_24937.fieldOf("fill_block").forGetter(CrevasseConfiguration::fillBlock),
            class_6646.field_35054.fieldOf("carvable_blocks").forGetter(CrevasseConfiguration::carvableBlocks),
            class_6646.field_35054.fieldOf("acceptable_barrier").forGetter(CrevasseConfiguration::acceptableBarrier))
            .apply(instance, CrevasseConfiguration::new));
}
