// Stand-in for Minecraft 1.21.1's EquipmentHolder (net.minecraft.entity.EquipmentHolder, intermediary class_9460).
package net.minecraft;

public interface class_9460 {
    public default void method_5673(class_1304 arg0, class_1799 arg1) {}  // equipStack
    public default void method_5946(class_1304 arg0, float arg1) {}  // setEquipmentDropChance
    public default class_1799 method_6118(class_1304 arg0) { return null; }  // getEquippedStack
}
