// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSource (net.minecraft.world.biome.source.MultiNoiseBiomeSource, intermediary class_4766).
package net.minecraft;

public class class_4766 extends class_1966 {
    public class_4766(com.mojang.datafixers.util.Either arg0) {}
    protected class_4766() {}
    public static class_4766 method_49503(class_6880 arg0) { return null; }  // create
}
