// Stand-in for Minecraft 1.21.1's LeafEntry (net.minecraft.loot.entry.LeafEntry, intermediary class_85).
package net.minecraft;

public class class_85 extends class_79 {
    public class_85(int arg0, int arg1, java.util.List arg2, java.util.List arg3) {}
    protected class_85() {}
    public static class class_86<T> {
        public class_85.class_86 method_437(int arg0) { return null; }  // weight
        public class_85.class_86 method_438(class_117.class_118 arg0) { return null; }
    }
}
