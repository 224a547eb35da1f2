// Stand-in for Minecraft 1.21.1's BlockWithEntity (net.minecraft.block.BlockWithEntity, intermediary class_2237).
package net.minecraft;

public class class_2237 extends class_2248 implements class_2343 {
    public class_2237(class_4970.class_2251 settings) { super(settings); }
    public class_5558 method_31618(class_2591 arg0, class_2591 arg1, class_5558 arg2) { return null; }  // validateTicker
}
