// Stand-in for Minecraft 1.21.1's CropBlock (net.minecraft.block.CropBlock, intermediary class_2302).
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);  // AGE
    public class_2302(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10835); }  // appendProperties
}
