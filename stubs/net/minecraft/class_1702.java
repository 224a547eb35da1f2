// Stand-in for Minecraft 1.21.1's HungerManager (net.minecraft.entity.player.HungerManager, intermediary class_1702).
package net.minecraft;

public class class_1702 {
    public int method_7586() { return 0; }  // getFoodLevel
    public float method_7589() { return 0; }  // getSaturationLevel
}
