// Stand-in for Minecraft 1.21.1's ExplorationMapLootFunction (net.minecraft.loot.function.ExplorationMapLootFunction, intermediary class_111).
package net.minecraft;

public class class_111 extends class_120 {
    public class_111(java.util.List arg0, class_6862 arg1, class_6880 arg2, byte arg3, int arg4, boolean arg5) {}
    protected class_111() {}
    public static class_111.class_112 method_492() { return null; }  // builder
    public static class class_112 {
        public class_111.class_112 method_35521(int arg0) { return null; }  // searchRadius
        public class_111.class_112 method_499(class_6880 arg0) { return null; }  // withDecoration
        public class_111.class_112 method_500(byte arg0) { return null; }  // withZoom
        public class_111.class_112 method_502(class_6862 arg0) { return null; }  // withDestination
        public class_111.class_112 method_503(boolean arg0) { return null; }  // withSkipExistingChunks
    }
}
