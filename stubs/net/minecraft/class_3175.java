// Stand-in for Minecraft 1.21.1's SimpleBlockFeatureConfig (net.minecraft.world.gen.feature.SimpleBlockFeatureConfig, intermediary class_3175).
package net.minecraft;

/** Config of the simple-block feature: which state to place. */
public record class_3175(class_4651 comp_156) implements class_3037 {  // toPlace
    public static final com.mojang.serialization.Codec<class_3175> field_24910 = class_4651.field_24937.fieldOf("to_place")  // CODEC
            .xmap(class_3175::new, class_3175::comp_156).codec();
}
