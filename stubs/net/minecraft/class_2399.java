// Stand-in for Minecraft 1.21.1's LadderBlock (net.minecraft.block.LadderBlock, intermediary class_2399).
package net.minecraft;

public class class_2399 extends class_2248 implements class_3737 {
    public static class_2753 field_11253;
    public class_2399(class_4970.class_2251 settings) { super(settings); }
}
