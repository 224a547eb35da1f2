// Stand-in for Minecraft 1.21.1's BlockColorProvider (net.minecraft.client.color.block.BlockColorProvider, intermediary class_322).
package net.minecraft;

/** The tint of a block's quads with a tint index; the world and position may be absent. */
@FunctionalInterface
public interface class_322 {
    int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);  // getColor
}
