// Stand-in for Minecraft 1.21.1's AbstractRailBlock (net.minecraft.block.AbstractRailBlock, intermediary class_2241).
package net.minecraft;

public class class_2241 extends class_2248 implements class_3737 {
    public class_2241(boolean arg0, class_4970.class_2251 arg1) { super(arg1); }
}
