// Stand-in for Minecraft 1.21.1's HungerManager (net.minecraft.entity.player.HungerManager, intermediary class_1702).
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int method_7586() { return this.foodLevel; }  // getFoodLevel
    public float method_7589() { return this.saturationLevel; }  // getSaturationLevel
}
