// Stand-in for Minecraft 1.21.1's StructurePools (net.minecraft.structure.pool.StructurePools, intermediary class_5468).
package net.minecraft;

public class class_5468 {
    public static class_5321 field_26254;
}
