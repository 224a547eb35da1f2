// Stand-in for Minecraft 1.21.1's VehicleInventory (net.minecraft.entity.vehicle.VehicleInventory, intermediary class_7265).
package net.minecraft;

public interface class_7265 extends class_1263 {
    public default class_243 method_19538() { return null; }  // getPos
    public default boolean method_31481() { return false; }  // isRemoved
    public default class_1937 method_37908() { return null; }  // getWorld
    public default class_238 method_5829() { return null; }  // getBoundingBox
}
