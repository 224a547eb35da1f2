// Stand-in for Minecraft 1.21.1's Equipment (net.minecraft.item.Equipment, intermediary class_5151).
package net.minecraft;

public interface class_5151 {
    public default class_6880 method_31570() { return null; }  // getEquipSound
    /** The stack's item as equipment, or its block's (a carved pumpkin, a skull), or null when it is worn nowhere. */
    public static class_5151 method_48957(class_1799 stack) {  // fromStack
        if (stack.method_7909() instanceof class_5151 equipment) return equipment;
        return stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_5151 equipment ? equipment : null;
    }
    public default class_1304 method_7685() { return null; }  // getSlotType
}
