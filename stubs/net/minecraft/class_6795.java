// Stand-in for Minecraft 1.21.1's HeightRangePlacementModifier (net.minecraft.world.gen.placementmodifier.HeightRangePlacementModifier, intermediary class_6795).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Moves a position to a height drawn between two heights (the uniform height provider). */
public class class_6795 extends class_6797 {
    /** The uniform height provider: {"type": "minecraft:uniform", "min_inclusive": ..., "max_inclusive": ...}. */
    private static final Codec<class_6795> UNIFORM = Codec.STRING.dispatch("type", modifier -> "minecraft:uniform",
            type -> RecordCodecBuilder.<class_6795>mapCodec(instance -> instance.group(
                    class_5843.field_28915.fieldOf("min_inclusive").forGetter(modifier -> modifier.min),
                    class_5843.field_28915.fieldOf("max_inclusive").forGetter(modifier -> modifier.max)
            ).apply(instance, class_6795::new)));
    static final com.mojang.serialization.MapCodec<class_6795> CODEC = UNIFORM.fieldOf("height");
    private final class_5843 min;
    private final class_5843 max;

    private class_6795(class_5843 min, class_5843 max) {
        this.min = min;
        this.max = max;
    }

    public static class_6795 method_39634(class_5843 min, class_5843 max) { return new class_6795(min, max); }  // uniform
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35735; }
}
