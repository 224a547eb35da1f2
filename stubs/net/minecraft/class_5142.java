// Stand-in for Minecraft 1.21.1's TrunkPlacerType (net.minecraft.world.gen.trunk.TrunkPlacerType, intermediary class_5142).
package net.minecraft;

public class class_5142<T> {
    public class_5142(com.mojang.serialization.MapCodec arg0) {}
    protected class_5142() {}
}
