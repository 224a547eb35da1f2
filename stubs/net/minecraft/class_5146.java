// Stand-in for Minecraft 1.21.1's Saddleable (net.minecraft.entity.Saddleable, intermediary class_5146).
package net.minecraft;

public interface class_5146 {
    public default class_3414 method_45328() { return null; }  // getSaddleSound
    public default void method_6576(class_1799 arg0, class_3419 arg1) {}  // saddle
    public default boolean method_6725() { return false; }  // isSaddled
    public default boolean method_6765() { return false; }  // canBeSaddled
}
