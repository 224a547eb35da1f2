// Stand-in for Minecraft 1.21.1's ButtonBlock (net.minecraft.block.ButtonBlock, intermediary class_2269).
package net.minecraft;

public class class_2269 extends class_2248 {
    public class_2269(class_8177 arg0, int arg1, class_4970.class_2251 arg2) { super(arg2); }
}
