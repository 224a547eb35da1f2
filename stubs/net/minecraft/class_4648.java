// Stand-in for Minecraft 1.21.1's FoliagePlacerType (net.minecraft.world.gen.foliage.FoliagePlacerType, intermediary class_4648).
package net.minecraft;

public class class_4648<T> {
    public class_4648(com.mojang.serialization.MapCodec arg0) {}
    protected class_4648() {}
}
