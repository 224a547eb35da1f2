// Stand-in for Minecraft 1.21.1's EntityData (net.minecraft.entity.EntityData, intermediary class_1315).
package net.minecraft;

public interface class_1315 {
}
