// Stand-in for Minecraft 1.21.1's PlayerInventory (net.minecraft.entity.player.PlayerInventory, intermediary class_1661).
package net.minecraft;

public class class_1661 {
    public int field_7545;  // selectedSlot
    public class_1657 field_7546;  // player
    public class_1661(class_1657 arg0) {}
    protected class_1661() {}
    public boolean method_7394(class_1799 arg0) { return false; }  // insertStack
}
