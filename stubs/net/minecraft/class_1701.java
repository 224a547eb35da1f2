// Stand-in for Minecraft 1.21.1's TntMinecartEntity (net.minecraft.entity.vehicle.TntMinecartEntity, intermediary class_1701).
package net.minecraft;

public class class_1701 extends class_1688 {
    public class_1701(class_1299<? extends class_1701> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1701(class_1937 arg0, double arg1, double arg2, double arg3) {
        this(class_1299.field_6053, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * Does nothing here, and isPrimed always returns false, unlike the game.
     */
    public void method_7575() {}  // prime
    public boolean method_7578() { return false; }  // isPrimed
}
