// Stand-in for Minecraft 1.21.1's EmptyEntry (net.minecraft.loot.entry.EmptyEntry, intermediary class_73).
package net.minecraft;

public class class_73 extends class_85 {
    public class_73(int arg0, int arg1, java.util.List arg2, java.util.List arg3) {}
    protected class_73() {}
    public static class_85.class_86 method_401() { return null; }  // builder
}
