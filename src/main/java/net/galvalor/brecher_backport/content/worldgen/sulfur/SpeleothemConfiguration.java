package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3037;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;

/**
 * Configuration of {@link SpeleothemFeature}: the pointed-dripstone feature's chances, with the
 * base block, the pointed block and the blocks the patch may replace supplied instead of fixed.
 */
public record SpeleothemConfiguration(class_2680 baseBlock, class_2680 pointedBlock, class_6885<class_2248> replaceableBlocks,
                                      float chanceOfTallerGeneration, float chanceOfDirectionalSpread,
                                      float chanceOfSpreadRadius2, float chanceOfSpreadRadius3) implements class_3037 {
    /** The chances default to the pointed-dripstone feature's own: 0.2, 0.7, 0.5 and 0.5. */
    public static final Codec<SpeleothemConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2680.field_24734.fieldOf("base_block").forGetter(SpeleothemConfiguration::baseBlock),
            class_2680.field_24734.fieldOf("pointed_block").forGetter(SpeleothemConfiguration::pointedBlock),
            class_6895.method_40340(class_7924.field_41254).fieldOf("replaceable_blocks").forGetter(SpeleothemConfiguration::replaceableBlocks),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("chance_of_taller_generation", 0.2F).forGetter(SpeleothemConfiguration::chanceOfTallerGeneration),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("chance_of_directional_spread", 0.7F).forGetter(SpeleothemConfiguration::chanceOfDirectionalSpread),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("chance_of_spread_radius2", 0.5F).forGetter(SpeleothemConfiguration::chanceOfSpreadRadius2),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("chance_of_spread_radius3", 0.5F).forGetter(SpeleothemConfiguration::chanceOfSpreadRadius3)
    ).apply(instance, SpeleothemConfiguration::new));
}
