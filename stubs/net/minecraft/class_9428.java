// Stand-in for Minecraft 1.21.1's MapDecorationType (net.minecraft.item.map.MapDecorationType, intermediary class_9428).
package net.minecraft;

/** A kind of map marker: its sprite and how it shows. */
public record class_9428(class_2960 assetId, boolean comp_2515, int comp_2516, boolean comp_2517, boolean comp_2518) {
    // showOnItemFrame, mapColor, explorationMapElement, trackCount
}
