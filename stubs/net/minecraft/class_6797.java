// Stand-in for Minecraft 1.21.1's PlacementModifier (net.minecraft.world.gen.placementmodifier.PlacementModifier, intermediary class_6797).
package net.minecraft;

public abstract class class_6797 {
    public java.util.stream.Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) { return java.util.stream.Stream.of(pos); }  // getPositions
}
