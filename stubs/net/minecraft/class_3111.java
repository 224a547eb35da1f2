// Stand-in for Minecraft 1.21.1's DefaultFeatureConfig (net.minecraft.world.gen.feature.DefaultFeatureConfig, intermediary class_3111).
package net.minecraft;

/** The config of a feature that takes no settings; written as an empty object. */
public class class_3111 implements class_3037 {
    public static final class_3111 field_13603 = new class_3111();  // INSTANCE
    public static final com.mojang.serialization.Codec<class_3111> field_24893 = com.mojang.serialization.MapCodec.unit(field_13603).codec();  // CODEC
}
