// Stand-in for Minecraft 1.21.1's EndPortalFrameBlock (net.minecraft.block.EndPortalFrameBlock, intermediary class_2333).
package net.minecraft;

public class class_2333 extends class_2248 {
    public static class_2753 field_10954;
    public static class_2746 field_10958;
    public class_2333(class_4970.class_2251 settings) { super(settings); }
}
