// Stand-in for Minecraft 1.21.1's BiomePlacementModifier (net.minecraft.world.gen.placementmodifier.BiomePlacementModifier, intermediary class_6792).
package net.minecraft;

public class class_6792 extends class_6797 {
    public static class_6792 method_39614() { return null; }  // of
}
