// Stand-in for Minecraft 1.21.1's SimpleBlockFeatureConfig (net.minecraft.world.gen.feature.SimpleBlockFeatureConfig, intermediary class_3175).
package net.minecraft;

/** Config of the simple-block feature: which state to place. */
public record class_3175(class_4651 comp_156) implements class_3037 {  // toPlace
}
