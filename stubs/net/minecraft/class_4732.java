// Stand-in for Minecraft 1.21.1's DoubleBlockProperties (net.minecraft.block.DoubleBlockProperties, intermediary class_4732).
package net.minecraft;

/** Helpers for blocks that may pair with a neighbour (double chests). */
public class class_4732 {
    private class_4732() {}

    /** Reads a property from a pair of block entities, a single one, or neither. */
    public interface class_3923<S, T> {
        T method_24171(S first, S second);  // getFromBoth

        T method_24173(S single);  // getFrom

        T method_24174();  // getFallback
    }

    /** Which part of a possible pair a block is. */
    public enum class_4733 {
        field_21783,  // SINGLE
        field_21784,  // FIRST
        field_21785  // SECOND
    }

    /** A block entity or pair of them that a retriever reads. */
    @FunctionalInterface
    public interface class_4734<S> {
        <T> T apply(class_4732.class_3923<? super S, T> retriever);
    }
}
