// Stand-in for Minecraft 1.21.1's CactusBlock (net.minecraft.block.CactusBlock, intermediary class_2266).
package net.minecraft;

public class class_2266 extends class_2248 {
    public static final class_2758 field_10709 = class_2758.method_11867("age", 0, 15);  // AGE

    public class_2266(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10709); }  // appendProperties
}
