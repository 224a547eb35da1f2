// Stand-in for Minecraft 1.21.1's NamedScreenHandlerFactory (net.minecraft.screen.NamedScreenHandlerFactory, intermediary class_3908).
package net.minecraft;

public interface class_3908 {
    public default class_2561 method_5476() { return null; }  // getDisplayName
}
