/*
 * Holds the settings for the fallen tree feature: the trunk block provider, the sampled log
 * length, decorators for the stump and for the log, a per-log brown mushroom chance, and the
 * feature name that gates placement. CODEC reads the first four as required fields and defaults
 * the last two. The five-argument constructor supplies the same gate default.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2975;
import net.minecraft.class_3037;
import net.minecraft.class_4651;
import net.minecraft.class_4662;
import net.minecraft.class_6017;

public record FallenTreeConfiguration(
    class_4651 trunkProvider,
    class_6017 logLength,
    List<class_4662> stumpDecorators,
    List<class_4662> logDecorators,
    float brownMushroomProbability,
    String gateFeature
) implements class_3037 {
    /**
     * log_length is limited to 0..16, but FallenTreeFeature subtracts 2, so samples of 0 to 2 give
     * no log. brown_mushroom_probability must be within 0..1 and defaults to 0.1; gate_feature
     * defaults to "poplar_trees".
     */
    public static final Codec<FallenTreeConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4651.field_24937.fieldOf("trunk_provider").forGetter(FallenTreeConfiguration::trunkProvider),
            class_6017.method_35004(0, 16).fieldOf("log_length").forGetter(FallenTreeConfiguration::logLength),
            class_4662.field_24962.listOf().fieldOf("stump_decorators").forGetter(FallenTreeConfiguration::stumpDecorators),
            class_4662.field_24962.listOf().fieldOf("log_decorators").forGetter(FallenTreeConfiguration::logDecorators),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("brown_mushroom_probability", 0.1F).forGetter(FallenTreeConfiguration::brownMushroomProbability),
            Codec.STRING.optionalFieldOf("gate_feature", "poplar_trees").forGetter(FallenTreeConfiguration::gateFeature)
        )
        .apply(
            instance,
            FallenTreeConfiguration::new
        ));

    /**
     * Keep this default equal to the codec's gate_feature default, so configurations built in code
     * and decoded ones are gated alike.
     */
    public FallenTreeConfiguration(
        final class_4651 trunkProvider,
        final class_6017 logLength,
        final List<class_4662> stumpDecorators,
        final List<class_4662> logDecorators,
        final float brownMushroomProbability
    ) {
        this(trunkProvider, logLength, stumpDecorators, logDecorators, brownMushroomProbability, "poplar_trees");
    }

    @Override
    public Stream<class_2975<?, ?>> method_30649() {
        return Stream.empty();
    }
}
