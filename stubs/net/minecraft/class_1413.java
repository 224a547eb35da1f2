// Stand-in for Minecraft 1.21.1's MobVisibilityCache (net.minecraft.entity.mob.MobVisibilityCache, intermediary class_1413).
package net.minecraft;

public class class_1413 {
    public class_1413(class_1308 arg0) {}
    protected class_1413() {}
    public boolean method_6369(class_1297 arg0) { return false; }  // canSee
}
