// Stand-in for Minecraft 1.21.1's VanillaBiomeParameters (net.minecraft.world.biome.source.util.VanillaBiomeParameters, intermediary class_6554).
package net.minecraft;

public class class_6554 {
    public void method_38185(java.util.function.Consumer arg0) {}  // writeOverworldBiomeParameters
}
