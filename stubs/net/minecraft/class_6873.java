// Stand-in for Minecraft 1.21.1's SpreadType (net.minecraft.world.gen.chunk.placement.SpreadType, intermediary class_6873).
package net.minecraft;

public class class_6873 {
    public static class_6873 field_36421;
    public class_6873(java.lang.String arg0, int arg1, java.lang.String arg2) {}
    protected class_6873() {}
}
