// Stand-in for Minecraft 1.21.1's LootContextParameterSet (net.minecraft.loot.context.LootContextParameterSet, intermediary class_8567).
package net.minecraft;

public class class_8567 {
    public class_8567(class_3218 arg0, java.util.Map arg1, java.util.Map arg2, float arg3) {}
    protected class_8567() {}
    public static class class_8568 {
        public class_8568(class_3218 arg0) {}
        protected class_8568() {}
        public class_8567.class_8568 method_51874(class_169 arg0, java.lang.Object arg1) { return null; }  // add
        public class_8567 method_51875(class_176 arg0) { return null; }  // build
        public class_8567.class_8568 method_51877(class_169 arg0, java.lang.Object arg1) { return null; }  // addOptional
    }
}
