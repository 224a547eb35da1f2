// Stand-in for Minecraft 1.21.1's LootPoolEntry (net.minecraft.loot.entry.LootPoolEntry, intermediary class_79).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** An entry of a loot pool, with the conditions under which it applies. */
public abstract class class_79 {
    /** LootPoolEntryTypes.CODEC: an entry written with its kind's id under "type". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final com.mojang.serialization.Codec<class_79> CODEC = com.mojang.serialization.Codec.recursive("LootPoolEntry", self ->
            class_7923.field_41133.method_39673().dispatch("type", class_79::method_29318, type -> (com.mojang.serialization.MapCodec) type.codec()));

    protected final List<class_5341> field_988;  // conditions

    protected class_79(List<class_5341> conditions) {
        this.field_988 = List.copyOf(conditions);
    }

    /** The entry's kind. */
    public abstract class_5338 method_29318();  // getType

    /** The "conditions" field every entry has. */
    static final com.mojang.serialization.MapCodec<List<class_5341>> CONDITIONS =
            class_5341.field_51809.listOf().optionalFieldOf("conditions", List.of());

    /** Builds an entry; keeps the conditions added so far. */
    public abstract static class class_80<T extends class_79.class_80<T>> {
        private final List<class_5341> conditions = new ArrayList<>();

        protected abstract T self();

        public T method_421(class_5341.class_210 condition) {  // conditionally
            conditions.add(condition.build());
            return self();
        }

        protected List<class_5341> conditions() { return conditions; }

        public abstract class_79 method_419();  // build
    }
}
