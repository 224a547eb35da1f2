// Stand-in for Minecraft 1.21.1's PhaseType (net.minecraft.entity.boss.dragon.phase.PhaseType, intermediary class_1527).
package net.minecraft;

public class class_1527<T extends class_1521> {
    public static class_1527 field_7081;
    public class_1527(int arg0, java.lang.Class arg1, java.lang.String arg2) {}
    protected class_1527() {}
}
