// Stand-in for Minecraft 1.21.1's TradedItem (net.minecraft.village.TradedItem, intermediary class_9306).
package net.minecraft;

public record class_9306(int comp_2425) {
}
