// Stand-in for Minecraft 1.21.1's LootContextType (net.minecraft.loot.context.LootContextType, intermediary class_176).
package net.minecraft;

public class class_176 {
    public class_176(java.util.Set arg0, java.util.Set arg1) {}
    protected class_176() {}
    public static class_176.class_177 method_35554() { return null; }  // create
    public static class class_177 {
        public class_176.class_177 method_780(class_169 arg0) { return null; }  // allow
        public class_176.class_177 method_781(class_169 arg0) { return null; }  // require
        public class_176 method_782() { return null; }  // build
    }
}
