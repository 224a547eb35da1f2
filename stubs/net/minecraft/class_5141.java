// Stand-in for Minecraft 1.21.1's TrunkPlacer (net.minecraft.world.gen.trunk.TrunkPlacer, intermediary class_5141).
package net.minecraft;

public class class_5141 {
    public class_5141(int arg0, int arg1, int arg2) {}
    protected class_5141() {}
}
