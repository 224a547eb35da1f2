// Stand-in for Minecraft 1.21.1's NbtComponent (net.minecraft.component.type.NbtComponent, intermediary class_9279).
package net.minecraft;

import java.util.function.Consumer;

/** A custom-data component: a compound kept as a private copy. */
public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());  // DEFAULT

    private final class_2487 nbt;

    public class_9279(class_2487 nbt) { this.nbt = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10553()); }  // of

    /** Edits a copy of the stack's compound and stores it back, removing the component when it ends empty. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> nbtSetter) {  // set
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        nbtSetter.accept(copy);
        if (copy.method_33133()) stack.method_57381(type);
        else stack.method_57379(type, new class_9279(copy));
    }

    /** Merges the compound into the entity's saved data and loads it back. */
    public void method_57445(class_1297 entity) {  // applyToEntity
        class_2487 data = entity.method_5647(new class_2487());
        java.util.UUID uuid = entity.method_5667();
        data.method_10543(nbt);
        entity.method_5651(data);
        entity.method_5826(uuid);
    }

    public class_2487 method_57461() { return nbt.method_10553(); }  // copyNbt

    @Override
    public boolean equals(Object o) { return o instanceof class_9279 other && nbt.equals(other.nbt); }

    @Override
    public int hashCode() { return nbt.hashCode(); }

    @Override
    public String toString() { return nbt.toString(); }
}
