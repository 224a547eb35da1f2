// Stand-in for Minecraft 1.21.1's ItemEntry (net.minecraft.loot.entry.ItemEntry, intermediary class_77).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/** A loot entry that drops one item. */
public class class_77 extends class_85 {
    public static final com.mojang.serialization.MapCodec<class_77> field_45801 = RecordCodecBuilder.mapCodec(instance -> instance.group(  // CODEC
            class_7923.field_41178.method_40294().fieldOf("name").forGetter(entry -> entry.field_987),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(entry -> entry.field_995),
            Codec.INT.optionalFieldOf("quality", 0).forGetter(entry -> entry.field_990),
            class_79.CONDITIONS.forGetter(entry -> entry.field_988),
            class_131.field_50023.listOf().optionalFieldOf("functions", List.of()).forGetter(entry -> entry.field_996)
    ).apply(instance, class_77::new));
    private final class_6880<class_1792> field_987;  // item

    public class_77(class_6880<class_1792> item, int weight, int quality, List<class_5341> conditions, List<class_117> functions) {
        super(weight, quality, conditions, functions);
        this.field_987 = item;
    }

    public static class_85.class_86<?> method_411(class_1935 drop) {  // builder
        class_1792 item = drop.method_8389();
        // Minecraft uses the item's registry entry as is; this stub falls back to a direct entry
        // when that entry is null.
        class_6880<class_1792> entry = item.method_40131() != null ? item.method_40131() : class_6880.method_40223(item);
        return class_85.builder((weight, quality, conditions, functions) -> new class_77(entry, weight, quality, conditions, functions));
    }

    @Override
    public class_5338 method_29318() { return class_5338.ITEM; }  // getType

    @Override
    public String toString() { return "ItemEntry{" + field_987 + "}"; }
}
