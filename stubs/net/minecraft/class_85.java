// Stand-in for Minecraft 1.21.1's LeafEntry (net.minecraft.loot.entry.LeafEntry, intermediary class_85).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** An entry that makes loot itself: keeps its weight, quality and functions. */
public abstract class class_85 extends class_79 {
    protected final int field_995;  // weight
    protected final int field_990;  // quality
    protected final List<class_117> field_996;  // functions

    protected class_85(int weight, int quality, List<class_5341> conditions, List<class_117> functions) {
        super(conditions);
        this.field_995 = weight;
        this.field_990 = quality;
        this.field_996 = List.copyOf(functions);
    }

    /** Makes a leaf entry from what its builder kept. */
    @FunctionalInterface
    interface Factory {
        class_85 build(int weight, int quality, List<class_5341> conditions, List<class_117> functions);
    }

    static class_85.class_86<?> builder(Factory factory) {
        return new Basic(factory);
    }

    /** Builds a leaf entry: weight, quality and functions on top of the conditions. */
    public abstract static class class_86<T extends class_85.class_86<T>> extends class_79.class_80<T> {
        protected int weight = 1;
        protected int quality = 0;
        private final List<class_117> functions = new ArrayList<>();

        public T method_437(int weight) { this.weight = weight; return self(); }  // weight
        public T method_438(class_117.class_118 function) { functions.add(function.method_515()); return self(); }  // apply

        protected List<class_117> functions() { return functions; }
    }

    private static final class Basic extends class_86<Basic> {
        private final Factory factory;

        Basic(Factory factory) { this.factory = factory; }

        @Override
        protected Basic self() { return this; }

        @Override
        public class_79 method_419() { return factory.build(weight, quality, conditions(), functions()); }
    }
}
