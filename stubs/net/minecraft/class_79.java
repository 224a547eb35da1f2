// Stand-in for Minecraft 1.21.1's LootPoolEntry (net.minecraft.loot.entry.LootPoolEntry, intermediary class_79).
package net.minecraft;

public class class_79 {
    public class_79(java.util.List arg0) {}
    protected class_79() {}
    public static class class_80 {
        public class_79 method_419() { return null; }  // build
        public class_79.class_80 method_421(class_5341.class_210 arg0) { return null; }
    }
}
