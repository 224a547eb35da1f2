// Stand-in for Minecraft 1.21.1's AbstractPhase (net.minecraft.entity.boss.dragon.phase.AbstractPhase, intermediary class_1512).
package net.minecraft;

public abstract class class_1512 implements class_1521 {
    public class_1512(class_1510 arg0) {}
    protected class_1512() {}
}
