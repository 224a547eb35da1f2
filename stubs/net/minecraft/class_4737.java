// Stand-in for Minecraft 1.21.1's LightmapCoordinatesRetriever (net.minecraft.client.render.block.entity.LightmapCoordinatesRetriever, intermediary class_4737).
package net.minecraft;

public class class_4737<S extends class_2586> {
}
