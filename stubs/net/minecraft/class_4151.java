// Stand-in for Minecraft 1.21.1's EntityInteraction (net.minecraft.entity.EntityInteraction, intermediary class_4151).
package net.minecraft;

public interface class_4151 {
}
