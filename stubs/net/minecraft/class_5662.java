// Stand-in for Minecraft 1.21.1's UniformLootNumberProvider (net.minecraft.loot.provider.number.UniformLootNumberProvider, intermediary class_5662).
package net.minecraft;

public record class_5662() implements class_5658 {
    public static class_5662 method_32462(float arg0, float arg1) { return null; }  // create
}
