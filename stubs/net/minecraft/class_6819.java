// Stand-in for Minecraft 1.21.1's VegetationPlacedFeatures (net.minecraft.world.gen.feature.VegetationPlacedFeatures, intermediary class_6819).
package net.minecraft;

/** Keys of vegetation placed features. */
public class class_6819 {
    public static final class_5321<class_6796> field_36144 = of("trees_badlands");  // TREES_BADLANDS
    public static final class_5321<class_6796> field_36145 = of("trees_snowy");  // TREES_SNOWY
    public static final class_5321<class_6796> field_36150 = of("trees_birch");  // TREES_BIRCH
    public static final class_5321<class_6796> field_36173 = of("grass_bonemeal");  // GRASS_BONEMEAL

    private static class_5321<class_6796> of(String id) {
        return class_5321.method_29179(class_7924.field_41245, class_2960.method_60656(id));
    }
}
