// Stand-in for Minecraft 1.21.1's TickManager (net.minecraft.world.tick.TickManager, intermediary class_8921).
package net.minecraft;

public class class_8921 {
    public boolean method_54746(class_1297 arg0) { return false; }  // shouldSkipTick
}
