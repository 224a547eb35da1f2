// Stand-in for Minecraft 1.21.1's BlockEntityProvider (net.minecraft.block.BlockEntityProvider, intermediary class_2343).
package net.minecraft;

/** A block that carries a block entity. */
public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);  // createBlockEntity
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }  // getTicker
}
