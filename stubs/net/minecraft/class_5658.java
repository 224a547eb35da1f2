// Stand-in for Minecraft 1.21.1's LootNumberProvider (net.minecraft.loot.provider.number.LootNumberProvider, intermediary class_5658).
package net.minecraft;

/** A number a loot roll draws from its context. */
public interface class_5658 extends class_46 {
    float method_32454(class_47 context);  // nextFloat
    default int method_366(class_47 context) { return Math.round(method_32454(context)); }  // nextInt
}
