// Stand-in for Minecraft 1.21.1's LootContextAware (net.minecraft.loot.context.LootContextAware, intermediary class_46).
package net.minecraft;

public interface class_46 {
    public default java.util.Set method_293() { return null; }  // getRequiredParameters
}
