// Stand-in for Minecraft 1.21.1's LootContext (net.minecraft.loot.context.LootContext, intermediary class_47).
package net.minecraft;

public class class_47 {
    public class_47(class_8567 arg0, class_5819 arg1, java.lang.Object arg2) {}
    protected class_47() {}
    public class_5819 method_294() { return null; }  // getRandom
    public java.lang.Object method_296(class_169 arg0) { return null; }  // get
    public class_3218 method_299() { return null; }  // getWorld
    public static class class_48 {
        public class_48(class_8567 arg0) {}
        protected class_48() {}
        public class_47.class_48 method_304(long arg0) { return null; }  // random
        public class_47 method_309(java.util.Optional arg0) { return null; }  // build
        public class_47.class_48 method_60568(class_5819 arg0) { return null; }  // random
    }
    public static class class_50 {
        public static class_47.class_50 field_935;
        public class_50(java.lang.String arg0, int arg1, java.lang.String arg2, class_169 arg3) {}
        protected class_50() {}
    }
}
