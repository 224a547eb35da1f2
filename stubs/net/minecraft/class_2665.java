// Stand-in for Minecraft 1.21.1's PistonBlock (net.minecraft.block.PistonBlock, intermediary class_2665).
package net.minecraft;

public class class_2665 extends class_2318 {
    public class_2665(boolean arg0, class_4970.class_2251 arg1) { super(arg1); }
}
