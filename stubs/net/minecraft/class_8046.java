// Stand-in for Minecraft 1.21.1's Ownable (net.minecraft.entity.Ownable, intermediary class_8046).
package net.minecraft;

public interface class_8046 {
    public default class_1297 method_24921() { return null; }  // getOwner
}
