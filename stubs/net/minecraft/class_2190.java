// Stand-in for Minecraft 1.21.1's AbstractSkullBlock (net.minecraft.block.AbstractSkullBlock, intermediary class_2190).
package net.minecraft;

public class class_2190 extends class_2237 implements class_5151 {
    public class_2190(class_2484.class_2485 arg0, class_4970.class_2251 arg1) { super(arg1); }
    public class_2484.class_2485 method_9327() { return null; }  // getSkullType
}
