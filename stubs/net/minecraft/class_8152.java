// Stand-in for Minecraft 1.21.1's Targeter (net.minecraft.entity.Targeter, intermediary class_8152).
package net.minecraft;

/** Something that may have a living target. */
public interface class_8152 {
    class_1309 method_5968();  // getTarget
}
