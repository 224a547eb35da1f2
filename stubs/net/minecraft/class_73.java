// Stand-in for Minecraft 1.21.1's EmptyEntry (net.minecraft.loot.entry.EmptyEntry, intermediary class_73).
package net.minecraft;

import java.util.List;

/** A loot entry that drops nothing. */
public class class_73 extends class_85 {
    static final com.mojang.serialization.MapCodec<class_73> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
            com.mojang.serialization.Codec.INT.optionalFieldOf("weight", 1).forGetter(entry -> entry.field_995),
            com.mojang.serialization.Codec.INT.optionalFieldOf("quality", 0).forGetter(entry -> entry.field_990),
            class_79.CONDITIONS.forGetter(entry -> entry.field_988),
            class_131.field_50023.listOf().optionalFieldOf("functions", List.of()).forGetter(entry -> entry.field_996)
    ).apply(instance, class_73::new));

    public class_73(int weight, int quality, List<class_5341> conditions, List<class_117> functions) {
        super(weight, quality, conditions, functions);
    }

    @Override
    public class_5338 method_29318() { return class_5338.EMPTY; }  // getType

    public static class_85.class_86<?> method_401() {  // builder
        return class_85.builder(class_73::new);
    }
}
