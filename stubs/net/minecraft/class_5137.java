// Stand-in for Minecraft 1.21.1's Hoglin (net.minecraft.entity.mob.Hoglin, intermediary class_5137).
package net.minecraft;

public interface class_5137 {
    public default int method_24657() { return 0; }  // getMovementCooldownTicks
}
