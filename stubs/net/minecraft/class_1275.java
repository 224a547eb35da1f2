// Stand-in for Minecraft 1.21.1's Nameable (net.minecraft.util.Nameable, intermediary class_1275).
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477();  // getName

    default boolean method_16914() { return method_5797() != null; }  // hasCustomName

    default class_2561 method_5476() { return method_5477(); }  // getDisplayName

    default class_2561 method_5797() { return null; }  // getCustomName
}
