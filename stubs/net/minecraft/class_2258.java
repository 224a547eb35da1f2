// Stand-in for Minecraft 1.21.1's BubbleColumnBlock (net.minecraft.block.BubbleColumnBlock, intermediary class_2258).
package net.minecraft;

public class class_2258 extends class_2248 implements class_2263 {
    public static final class_2746 field_10680 = class_2746.method_11825("drag");  // DRAG
    public class_2258(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10680); }  // appendProperties
}
