/*
 * Configuration for WeightedRandomSelectorFeature, holding a weighted list of placed-feature
 * holders read from a "features" field. The feature picks one entry per placement.
 */
package net.galvalor.brecher_backport.content.worldgen.selector;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_2975;
import net.minecraft.class_3037;
import net.minecraft.class_6005;
import net.minecraft.class_6796;
import net.minecraft.class_6880;

public record WeightedRandomSelectorConfiguration(class_6005<class_6880<class_6796>> features) implements class_3037 {
    public static final Codec<WeightedRandomSelectorConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(class_6005.method_39521(class_6796.field_35730).fieldOf("features").forGetter(WeightedRandomSelectorConfiguration::features))
            .apply(instance, WeightedRandomSelectorConfiguration::new));

    @Override
    public Stream<class_2975<?, ?>> method_30649() {
        // Streams the nested configured features of every entry, whatever its weight, so anything
        // walking feature references sees all possible picks and not just one.
        return features.method_34994().stream()
                .flatMap(entry -> entry.comp_2542().comp_349().method_39643());
    }
}
