/*
 * Overlay settings decoded from a "features" field holding placed features; the feature listing
 * flattens each placed feature's own nested stream.
 */
package net.galvalor.brecher_backport.content.worldgen.overlay;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.class_2975;
import net.minecraft.class_3037;
import net.minecraft.class_5699;
import net.minecraft.class_6796;
import net.minecraft.class_6885;

public record OverlayConfiguration(class_6885<class_6796> features) implements class_3037 {
    public static final Codec<OverlayConfiguration> CODEC = class_5699.method_40113(class_6796.field_35731)
            .fieldOf("features")
            .xmap(OverlayConfiguration::new, OverlayConfiguration::features)
            .codec();

    @Override
    public Stream<class_2975<?, ?>> method_30649() {
        // Each entry is asked for its own features, so nested ones are reported as well.
        return features.method_40239().flatMap(feature -> feature.comp_349().method_39643());
    }
}
