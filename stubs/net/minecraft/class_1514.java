// Stand-in for Minecraft 1.21.1's AbstractSittingPhase (net.minecraft.entity.boss.dragon.phase.AbstractSittingPhase, intermediary class_1514).
package net.minecraft;

public abstract class class_1514 extends class_1512 {
}
