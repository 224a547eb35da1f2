// Stand-in for Minecraft 1.21.1's SuspiciousStewIngredient (net.minecraft.block.SuspiciousStewIngredient, intermediary class_7917).
package net.minecraft;

public interface class_7917 {
    public default class_9298 method_53233() { return null; }  // getStewEffects
}
