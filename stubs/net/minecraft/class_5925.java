// Stand-in for Minecraft 1.21.1's HeightmapPlacementModifier (net.minecraft.world.gen.placementmodifier.HeightmapPlacementModifier, intermediary class_5925).
package net.minecraft;

/** Moves a position to the top of a heightmap. */
public class class_5925 extends class_6797 {
    static final com.mojang.serialization.MapCodec<class_5925> CODEC = class_2902.class_2903.field_24772.fieldOf("heightmap")
            .xmap(class_5925::new, modifier -> modifier.heightmap);
    private final class_2902.class_2903 heightmap;

    public class_5925(class_2902.class_2903 heightmap) { this.heightmap = heightmap; }
    public static class_5925 method_39638(class_2902.class_2903 heightmap) { return new class_5925(heightmap); }  // of
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35736; }
}
