// Stand-in for Minecraft 1.21.1's BlockEntityTicker (net.minecraft.block.entity.BlockEntityTicker, intermediary class_5558).
package net.minecraft;

/** Ticks a block entity of type T each game tick. */
@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 world, class_2338 pos, class_2680 state, T blockEntity);
}
