// Stand-in for Minecraft 1.21.1's FallingBlockEntity (net.minecraft.entity.FallingBlockEntity, intermediary class_1540).
package net.minecraft;

public class class_1540 extends class_1297 {
    public class_1540(class_1299<? extends class_1540> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1540(class_1937 arg0, double arg1, double arg2, double arg3, class_2680 arg4) {
        this(class_1299.field_6089, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    public class_2680 method_6962() { return null; }  // getBlockState
}
