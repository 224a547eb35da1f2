// Stand-in for Minecraft 1.21.1's VegetationConfiguredFeatures (net.minecraft.world.gen.feature.VegetationConfiguredFeatures, intermediary class_6809).
package net.minecraft;

/** Keys of the vanilla vegetation configured features. */
public class class_6809 {
    public static final class_5321<class_2975<?, ?>> field_35927 =
            class_5321.method_29179(class_7924.field_41239, class_2960.method_60656("trees_taiga"));  // TREES_TAIGA
}
