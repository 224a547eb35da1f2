// Stand-in for Minecraft 1.21.1's LootContextParameter (net.minecraft.loot.context.LootContextParameter, intermediary class_169).
package net.minecraft;

public class class_169<T> {
    public class_169(class_2960 arg0) {}
    protected class_169() {}
}
