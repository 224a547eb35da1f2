// Stand-in for Minecraft 1.21.1's AlternativeEntry (net.minecraft.loot.entry.AlternativeEntry, intermediary class_65).
package net.minecraft;

public class class_65 extends class_79 {
    public static class_65.class_66 method_386(class_79.class_80[] arg0) { return null; }  // builder
    public static class class_66 {
    }
}
