// Stand-in for Minecraft 1.21.1's FlyingItemEntity (net.minecraft.entity.FlyingItemEntity, intermediary class_3856).
package net.minecraft;

public interface class_3856 {
    public default class_1799 method_7495() { return null; }  // getStack
}
