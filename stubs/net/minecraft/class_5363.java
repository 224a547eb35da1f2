// Stand-in for Minecraft 1.21.1's DimensionOptions (net.minecraft.world.dimension.DimensionOptions, intermediary class_5363).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A dimension of a world: its dimension type and chunk generator. */
public class class_5363 {
    public static final class_5321<class_5363> field_25412 = class_5321.method_29179(class_7924.field_41224, class_2960.method_60656("overworld"));  // OVERWORLD
    public static final Codec<class_5363> field_25411 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_6895.entry(class_7924.field_41241, null).fieldOf("type").forGetter(class_5363::method_29570),
            class_2794.field_24746.fieldOf("generator").forGetter(class_5363::method_29571)
    ).apply(instance, class_5363::new));
    private final class_6880<class_2874> type;
    private final class_2794 generator;

    public class_5363(class_6880<class_2874> type, class_2794 generator) {
        this.type = type;
        this.generator = generator;
    }

    /**
     * Leaves both the type and the generator null; the game's record has no constructor without
     * arguments.
     */
    protected class_5363() {
        this(null, null);
    }

    public class_6880<class_2874> method_29570() { return type; }  // dimensionTypeEntry

    public class_2794 method_29571() { return generator; }  // chunkGenerator
}
