// Stand-in for Minecraft 1.21.1's WorldPreset (net.minecraft.world.gen.WorldPreset, intermediary class_7145).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;

/** A world preset: the dimensions it makes, by key. */
public class class_7145 {
    public static final Codec<class_7145> field_37725 = Codec.unboundedMap(class_5321.method_39154(class_7924.field_41224), class_5363.field_25411)  // CODEC
            .fieldOf("dimensions").xmap(class_7145::new, preset -> preset.dimensions).codec();
    private final Map<class_5321<class_5363>, class_5363> dimensions;

    public class_7145(Map<class_5321<class_5363>, class_5363> dimensions) {
        this.dimensions = Map.copyOf(dimensions);
    }

    protected class_7145() {
        this(Map.of());
    }
}
