// Stand-in for Minecraft 1.21.1's ItemCooldownManager (net.minecraft.entity.player.ItemCooldownManager, intermediary class_1796).
package net.minecraft;

public class class_1796 {
    public void method_7900(class_1792 arg0) {}  // remove
    public void method_7903() {}  // update
    public boolean method_7904(class_1792 arg0) { return false; }  // isCoolingDown
    public float method_7905(class_1792 arg0, float arg1) { return 0; }  // getCooldownProgress
    public void method_7906(class_1792 arg0, int arg1) {}  // set
}
