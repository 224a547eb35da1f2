/*
 * Holds the settings PositionalOreFeature reads. targets is an ordered list of rules, each paired
 * with a state. size sets both the blob's length and its sphere radii. The last field is the
 * chance that a placement is checked for air contact. CODEC limits size to 0–64 and that chance to
 * 0–1.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2680;
import net.minecraft.class_3037;

/**
 * Ore placement with a custom placement strategy that also considers the height and whether the target ore block is adjacent to air.
 */
public record PositionalOreConfiguration(List<PositionalOreConfiguration.Target> targets, int size, float discardChanceOnAirExposure) implements class_3037 {
    /**
     * List.copyOf makes targets unmodifiable and throws NullPointerException on a null list or
     * entry.
     */
    public PositionalOreConfiguration {
        targets = List.copyOf(targets);
    }

    /**
     * Order matters: placeSpans uses only the first target whose rule matches a block.
     */
    public record Target(PositionalOreRule target, class_2680 state) {
        public static final Codec<Target> CODEC = RecordCodecBuilder.create(i -> i.group(
            PositionalOreRule.CODEC.fieldOf("target").forGetter(Target::target),
            class_2680.field_24734.fieldOf("state").forGetter(Target::state)
        ).apply(i, Target::new));
    }

    public static final Codec<PositionalOreConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
        Target.CODEC.listOf().fieldOf("targets").forGetter(PositionalOreConfiguration::targets),
        Codec.intRange(0, 64).fieldOf("size").forGetter(PositionalOreConfiguration::size),
        Codec.floatRange(0.0F, 1.0F).fieldOf("discard_chance_on_air_exposure").forGetter(PositionalOreConfiguration::discardChanceOnAirExposure)
    ).apply(i, PositionalOreConfiguration::new));
}
