// Stand-in for Minecraft 1.21.1's ItemColorProvider (net.minecraft.client.color.item.ItemColorProvider, intermediary class_326).
package net.minecraft;

/** The tint of an item stack's quads with a tint index. */
@FunctionalInterface
public interface class_326 {
    int method_1704(class_1799 stack, int tintIndex);  // getColor
}
