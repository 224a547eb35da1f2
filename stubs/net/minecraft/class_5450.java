// Stand-in for Minecraft 1.21.1's SquarePlacementModifier (net.minecraft.world.gen.placementmodifier.SquarePlacementModifier, intermediary class_5450).
package net.minecraft;

public class class_5450 extends class_6797 {
    public static class_5450 method_39639() { return null; }  // of
}
