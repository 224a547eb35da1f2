// Stand-in for Minecraft 1.21.1's BlockFilterPlacementModifier (net.minecraft.world.gen.placementmodifier.BlockFilterPlacementModifier, intermediary class_6658).
package net.minecraft;

public class class_6658 extends class_6797 {
    public class_6658(class_6646 arg0) {}
    protected class_6658() {}
    public static class_6658 method_39618(class_6646 arg0) { return null; }  // of
}
