// Stand-in for Minecraft 1.21.1's StructurePoolAliasLookup (net.minecraft.structure.pool.alias.StructurePoolAliasLookup, intermediary class_8891).
package net.minecraft;

/** Maps a structure pool key to the pool it stands for. */
@FunctionalInterface
public interface class_8891 {
    /** Every key stands for itself. */
    class_8891 field_46826 = key -> key;  // EMPTY

    class_5321<class_3785> lookup(class_5321<class_3785> key);
}
