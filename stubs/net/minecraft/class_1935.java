// Stand-in for Minecraft 1.21.1's ItemConvertible (net.minecraft.item.ItemConvertible, intermediary class_1935).
package net.minecraft;

/** Anything that stands for an item: an item, or a block with an item form. */
public interface class_1935 {
    class_1792 method_8389();  // asItem
}
