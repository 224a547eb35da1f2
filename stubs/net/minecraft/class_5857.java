// Stand-in for Minecraft 1.21.1's AbstractCountPlacementModifier (net.minecraft.world.gen.placementmodifier.AbstractCountPlacementModifier, intermediary class_5857).
package net.minecraft;

public abstract class class_5857 extends class_6797 {
    protected int method_14452(class_5819 random, class_2338 pos) { return 0; }  // getCount
}
