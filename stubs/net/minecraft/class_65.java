// Stand-in for Minecraft 1.21.1's AlternativeEntry (net.minecraft.loot.entry.AlternativeEntry, intermediary class_65).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A loot entry that takes the first of its children that applies. */
public class class_65 extends class_79 {
    /** Its children under "children", then its conditions. */
    static final com.mojang.serialization.MapCodec<class_65> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_79.CODEC.listOf().optionalFieldOf("children", List.of()).forGetter(entry -> entry.children),
            class_79.CONDITIONS.forGetter(entry -> entry.field_988)
    ).apply(instance, class_65::new));
    private final List<class_79> children;

    class_65(List<class_79> children, List<class_5341> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    @Override
    public class_5338 method_29318() { return class_5338.ALTERNATIVES; }  // getType

    public static class_65.class_66 method_386(class_79.class_80<?>... children) {  // builder
        return new class_66(children);
    }

    /**
     * Children are fixed when this builder is made. Minecraft's builder for this entry also
     * accepts more children after it is made, which this stub's builder cannot do.
     */
    public static class class_66 extends class_79.class_80<class_65.class_66> {
        private final List<class_79> children = new ArrayList<>();

        public class_66(class_79.class_80<?>... children) {
            for (class_79.class_80<?> child : children) this.children.add(child.method_419());
        }

        @Override
        protected class_65.class_66 self() { return this; }

        @Override
        public class_79 method_419() { return new class_65(children, conditions()); }
    }
}
