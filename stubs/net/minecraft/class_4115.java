// Stand-in for Minecraft 1.21.1's LookTarget (net.minecraft.entity.ai.brain.LookTarget, intermediary class_4115).
package net.minecraft;

public interface class_4115 {
    public default class_2338 method_18989() { return null; }  // getBlockPos
    public default boolean method_18990(class_1309 arg0) { return false; }  // isSeenBy
    public default class_243 method_18991() { return null; }  // getPos
}
