// Stand-in for Minecraft 1.21.1's RarityFilterPlacementModifier (net.minecraft.world.gen.placementmodifier.RarityFilterPlacementModifier, intermediary class_6799).
package net.minecraft;

public class class_6799 extends class_6797 {
    public class_6799(int arg0) {}
    protected class_6799() {}
    public static class_6799 method_39659(int arg0) { return null; }  // of
}
