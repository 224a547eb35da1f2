// Stand-in for Minecraft 1.21.1's Equipment (net.minecraft.item.Equipment, intermediary class_5151).
package net.minecraft;

public interface class_5151 {
    public default class_6880 method_31570() { return null; }  // getEquipSound
    public static class_5151 method_48957(class_1799 arg0) { return null; }  // fromStack
    public default class_1304 method_7685() { return null; }  // getSlotType
}
