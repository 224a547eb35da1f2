// Stand-in for Minecraft 1.21.1's ConstantLootNumberProvider (net.minecraft.loot.provider.number.ConstantLootNumberProvider, intermediary class_44).
package net.minecraft;

public record class_44() implements class_5658 {
    public static class_44 method_32448(float arg0) { return null; }  // create
}
