// Stand-in for Minecraft 1.21.1's MutableWorldProperties (net.minecraft.world.MutableWorldProperties, intermediary class_5269).
package net.minecraft;

/** World properties a level may change. */
public interface class_5269 extends class_5217 {
}
