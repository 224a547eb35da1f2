/*
 * Configuration for SequenceFeature, holding the set of placed-feature holders read from a
 * "features" field. The record's features accessor is used both to encode the set and as the order
 * in which SequenceFeature places the entries.
 */
package net.galvalor.brecher_backport.content.worldgen.selector;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.class_2975;
import net.minecraft.class_3037;
import net.minecraft.class_5699;
import net.minecraft.class_6796;
import net.minecraft.class_6885;

public record SequenceConfiguration(class_6885<class_6796> features) implements class_3037 {
    public static final Codec<SequenceConfiguration> CODEC = class_5699.method_40113(class_6796.field_35731)
            .fieldOf("features")
            .xmap(SequenceConfiguration::new, SequenceConfiguration::features)
            .codec();

    @Override
    public Stream<class_2975<?, ?>> method_30649() {
        // Flattens each placed feature's own stream of configured features into one stream, so
        // callers that walk nested features see every feature in the set.
        return features.method_40239().flatMap(holder -> holder.comp_349().method_39643());
    }
}
