// Stand-in for Minecraft 1.21.1's ArmorTrimMaterial (net.minecraft.item.trim.ArmorTrimMaterial, intermediary class_8054).
package net.minecraft;

public record class_8054() {
    public static com.mojang.serialization.Codec field_42003;
    public static class_9139 field_49281;
}
