// Stand-in for Minecraft 1.21.1's StorageMinecartEntity (net.minecraft.entity.vehicle.StorageMinecartEntity, intermediary class_1693).
package net.minecraft;

public abstract class class_1693 extends class_1688 implements class_7265 {
    protected class_1693(class_1299<? extends class_1693> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1693(class_1299 arg0, double arg1, double arg2, double arg3, class_1937 arg4) {
        super(arg0, arg4);
        this.method_5814(arg1, arg2, arg3);
    }
}
