// Stand-in for Minecraft 1.21.1's SetNameLootFunction (net.minecraft.loot.function.SetNameLootFunction, intermediary class_3670).
package net.minecraft;

public class class_3670 extends class_120 {
    public class_3670(java.util.List arg0, java.util.Optional arg1, java.util.Optional arg2, class_3670.class_9475 arg3) {}
    protected class_3670() {}
    public static class_120.class_121 method_35549(class_2561 arg0, class_3670.class_9475 arg1) { return null; }  // builder
    public static class class_9475 {
        public static class_3670.class_9475 field_50211;
        public class_9475(java.lang.String arg0, int arg1, java.lang.String arg2) {}
        protected class_9475() {}
    }
}
