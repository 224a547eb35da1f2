// Stand-in for Minecraft 1.21.1's StructureTerrainAdaptation (net.minecraft.world.gen.StructureTerrainAdaptation, intermediary class_5847).
package net.minecraft;

public class class_5847 {
    public static class_5847 field_38431;
    public class_5847(java.lang.String arg0, int arg1, java.lang.String arg2) {}
    protected class_5847() {}
}
