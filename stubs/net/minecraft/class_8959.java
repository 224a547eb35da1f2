// Stand-in for Minecraft 1.21.1's Spawner (net.minecraft.block.entity.Spawner, intermediary class_8959).
package net.minecraft;

public interface class_8959 {
}
