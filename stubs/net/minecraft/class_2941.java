// Stand-in for Minecraft 1.21.1's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler, intermediary class_2941).
package net.minecraft;

/** Says how a tracked value is copied (and, in the game, sent to clients). */
public interface class_2941<T> {
    /** Makes a tracked data key with this handler. */
    default class_2940<T> method_12717(int id) { return new class_2940<>(id, this); }  // create

    /** Copies a value; immutable values return themselves. */
    default T method_12714(T value) { return value; }  // copy

    /** A handler for immutable values. */
    static <T> class_2941<T> immutable() { return new class_2941<>() {}; }
}
