// Stand-in for Minecraft 1.21.1's LootNumberProvider (net.minecraft.loot.provider.number.LootNumberProvider, intermediary class_5658).
package net.minecraft;

public interface class_5658 extends class_46 {
    public default float method_32454(class_47 arg0) { return 0; }  // nextFloat
    public default int method_366(class_47 arg0) { return 0; }  // nextInt
}
