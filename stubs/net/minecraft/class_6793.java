// Stand-in for Minecraft 1.21.1's CountPlacementModifier (net.minecraft.world.gen.placementmodifier.CountPlacementModifier, intermediary class_6793).
package net.minecraft;

public class class_6793 extends class_5857 {
    public class_6793(class_6017 arg0) {}
    protected class_6793() {}
    public static class_6793 method_39623(int arg0) { return null; }  // of
}
