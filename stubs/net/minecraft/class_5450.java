// Stand-in for Minecraft 1.21.1's SquarePlacementModifier (net.minecraft.world.gen.placementmodifier.SquarePlacementModifier, intermediary class_5450).
package net.minecraft;

/** Spreads a position over its chunk's square. */
public class class_5450 extends class_6797 {
    static final class_5450 INSTANCE = new class_5450();

    public static class_5450 method_39639() { return INSTANCE; }  // of
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35734; }
}
