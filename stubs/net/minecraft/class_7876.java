// Stand-in for Minecraft 1.21.1's RegistryEntryOwner (net.minecraft.registry.entry.RegistryEntryOwner, intermediary class_7876).
package net.minecraft;

public interface class_7876<T> {
    default boolean method_46745(class_7876<T> other) {  // ownerEquals
        return other == this;
    }
}
