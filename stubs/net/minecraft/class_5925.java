// Stand-in for Minecraft 1.21.1's HeightmapPlacementModifier (net.minecraft.world.gen.placementmodifier.HeightmapPlacementModifier, intermediary class_5925).
package net.minecraft;

public class class_5925 extends class_6797 {
    public class_5925(class_2902.class_2903 arg0) {}
    protected class_5925() {}
    public static class_5925 method_39638(class_2902.class_2903 arg0) { return null; }  // of
}
