// Stand-in for Minecraft 1.21.1's StructurePoolAliasLookup (net.minecraft.structure.pool.alias.StructurePoolAliasLookup, intermediary class_8891).
package net.minecraft;

public class class_8891 {
    public static class_8891 field_46826;
}
