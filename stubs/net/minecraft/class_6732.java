// Stand-in for Minecraft 1.21.1's RandomOffsetPlacementModifier (net.minecraft.world.gen.placementmodifier.RandomOffsetPlacementModifier, intermediary class_6732).
package net.minecraft;

public class class_6732 extends class_6797 {
    public class_6732(class_6017 arg0, class_6017 arg1) {}
    protected class_6732() {}
    public static class_6732 method_39657(class_6017 arg0, class_6017 arg1) { return null; }  // of
}
