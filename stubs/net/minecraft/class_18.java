// Stand-in for Minecraft 1.21.1's PersistentState (net.minecraft.world.PersistentState, intermediary class_18).
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/** Data a level saves under a name; it is written when marked dirty. */
public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);  // writeNbt

    public void method_80() {  // markDirty
        method_78(true);
    }

    public void method_78(boolean dirty) {  // setDirty
        this.dirty = dirty;
    }

    public boolean method_79() {  // isDirty
        return dirty;
    }

    /** Writes the state into a compound that also records the data version. */
    public class_2487 method_32381(class_7225.class_7874 registries) {  // toNbt
        class_2487 nbt = new class_2487();
        nbt.method_10566("data", method_75(new class_2487(), registries));
        return nbt;
    }

    /** How to make a state fresh, how to read it from its saved compound, and its data-fixer type. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
    }
}
