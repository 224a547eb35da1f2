/*
 * Bundles a value to place with a schedule-tick flag and serializes both through CODEC. When the
 * flag is not given, the one-argument constructor and the codec both use false.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;
import net.minecraft.class_4651;

public record ScheduledSimpleBlockConfiguration(
        class_4651 toPlace,
        boolean scheduleTick
) implements class_3037 {
    /**
     * Data that omits schedule_tick decodes to false, while to_place is required.
     */
    public static final Codec<ScheduledSimpleBlockConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_4651.field_24937.fieldOf("to_place").forGetter(ScheduledSimpleBlockConfiguration::toPlace),
            Codec.BOOL.optionalFieldOf("schedule_tick", Boolean.FALSE).forGetter(ScheduledSimpleBlockConfiguration::scheduleTick)
    ).apply(instance, ScheduledSimpleBlockConfiguration::new));

    public ScheduledSimpleBlockConfiguration(class_4651 toPlace) {
        this(toPlace, false);
    }
}
