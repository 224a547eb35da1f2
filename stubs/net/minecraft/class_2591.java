// Stand-in for Minecraft 1.21.1's BlockEntityType (net.minecraft.block.entity.BlockEntityType, intermediary class_2591).
package net.minecraft;

import java.util.Set;

/** A kind of block entity: how to make one and which blocks carry it. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2619> field_11907 = new class_2591<>(class_2619::new, Set.of(class_2246.field_10223), null);  // JUKEBOX
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks, com.mojang.datafixers.types.Type<?> type) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    public static class_2960 method_11033(class_2591<?> type) {  // getId
        @SuppressWarnings({"unchecked", "rawtypes"})
        class_2378 registry = class_7923.field_41167.method_10223(class_2960.method_60656("block_entity_type"));
        return registry == null ? null : registry.method_10221(type);
    }

    public T method_11032(class_2338 pos, class_2680 state) { return factory.create(pos, state); }  // instantiate

    boolean supports(class_2680 state) { return blocks.contains(state.method_26204()); }

    /** Builds a block entity type. */
    public static final class class_2592<T extends class_2586> {
        private final class_2591.class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {  // create
            return new class_2592<>(factory, Set.of(blocks));
        }

        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(factory, blocks, type); }  // build
    }

    /** Makes a block entity at a position for a state. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
