// Stand-in for Minecraft 1.21.1's MinecartEntity (net.minecraft.entity.vehicle.MinecartEntity, intermediary class_1695).
package net.minecraft;

public class class_1695 extends class_1688 {
    public class_1695(class_1299<? extends class_1695> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1695(class_1937 arg0, double arg1, double arg2, double arg3) {
        this(class_1299.field_6096, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
}
