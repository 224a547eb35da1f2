// Stand-in for Minecraft 1.21.1's AbstractMinecartEntity (net.minecraft.entity.vehicle.AbstractMinecartEntity, intermediary class_1688).
package net.minecraft;

public abstract class class_1688 extends class_8836 {
    protected class_1688(class_1299<? extends class_1688> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1688(class_1299 arg0, class_1937 arg1, double arg2, double arg3, double arg4) {
        super(arg0, arg1);
        this.method_5814(arg2, arg3, arg4);
    }
}
