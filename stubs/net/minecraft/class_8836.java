// Stand-in for Minecraft 1.21.1's VehicleEntity (net.minecraft.entity.vehicle.VehicleEntity, intermediary class_8836).
package net.minecraft;

public abstract class class_8836 extends class_1297 {
    protected class_8836(class_1299<? extends class_8836> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_54298(class_1792 arg0) {}  // killAndDropItem
    public class_1792 method_7557() { return null; }  // asItem
}
