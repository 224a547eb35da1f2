// Stand-in for Minecraft 1.21.1's StructureSet (net.minecraft.structure.StructureSet, intermediary class_7059).
package net.minecraft;

import java.util.List;

/** Structures placed together by one placement, each with a weight. */
public record class_7059(List<class_7059.class_7060> comp_510, class_6874 comp_511) {  // structures, placement
    public static final com.mojang.serialization.Codec<class_7059> field_37195 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_7059.class_7060.CODEC.listOf().fieldOf("structures").forGetter(class_7059::comp_510),
            class_6874.field_37778.fieldOf("placement").forGetter(class_7059::comp_511)
    ).apply(instance, class_7059::new));

    public class_7059(class_6880<class_3195> structure, class_6874 placement) {
        this(List.of(new class_7060(structure, 1)), placement);
    }

    /** One structure of the set and its weight. */
    public record class_7060(class_6880<class_3195> comp_512, int comp_513) {  // structure, weight
        static final com.mojang.serialization.Codec<class_7059.class_7060> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                class_6895.entry(class_7924.field_41246, null).fieldOf("structure").forGetter(class_7059.class_7060::comp_512),
                com.mojang.serialization.Codec.intRange(1, Integer.MAX_VALUE).fieldOf("weight").forGetter(class_7059.class_7060::comp_513)
        ).apply(instance, class_7059.class_7060::new));
    }
}
