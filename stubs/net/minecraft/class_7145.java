// Stand-in for Minecraft 1.21.1's WorldPreset (net.minecraft.world.gen.WorldPreset, intermediary class_7145).
package net.minecraft;

public class class_7145 {
    public static com.mojang.serialization.Codec field_37725;
    public class_7145(java.util.Map arg0) {}
    protected class_7145() {}
}
