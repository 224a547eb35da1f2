// Stand-in for Minecraft 1.21.1's HeightRangePlacementModifier (net.minecraft.world.gen.placementmodifier.HeightRangePlacementModifier, intermediary class_6795).
package net.minecraft;

public class class_6795 extends class_6797 {
    protected class_6795() {}
    public static class_6795 method_39634(class_5843 arg0, class_5843 arg1) { return null; }  // uniform
}
