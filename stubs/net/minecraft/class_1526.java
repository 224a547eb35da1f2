// Stand-in for Minecraft 1.21.1's PhaseManager (net.minecraft.entity.boss.dragon.phase.PhaseManager, intermediary class_1526).
package net.minecraft;

public class class_1526 {
    public class_1526(class_1510 arg0) {}
    protected class_1526() {}
    public class_1521 method_6865(class_1527 arg0) { return null; }  // create
}
