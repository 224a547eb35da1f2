// Stand-in for Minecraft 1.21.1's BiomePlacementModifier (net.minecraft.world.gen.placementmodifier.BiomePlacementModifier, intermediary class_6792).
package net.minecraft;

/** Keeps a position when its biome has the feature. */
public class class_6792 extends class_6797 {
    static final class_6792 INSTANCE = new class_6792();

    public static class_6792 method_39614() { return INSTANCE; }  // of
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35737; }
}
