// Stand-in for Minecraft 1.21.1's LootPool (net.minecraft.loot.LootPool, intermediary class_55).
package net.minecraft;

public class class_55 {
    public static com.mojang.serialization.Codec field_45795;
    public class_55(java.util.List arg0, java.util.List arg1, java.util.List arg2, class_5658 arg3, class_5658 arg4) {}
    protected class_55() {}
    public void method_341(java.util.function.Consumer arg0, class_47 arg1) {}  // addGeneratedLoot
    public static class_55.class_56 method_347() { return null; }  // builder
    public static class class_56 {
        public class_55.class_56 method_351(class_79.class_80 arg0) { return null; }  // with
        public class_55.class_56 method_352(class_5658 arg0) { return null; }  // rolls
        public class_55.class_56 method_353(class_117.class_118 arg0) { return null; }
        public class_55 method_355() { return null; }  // build
        public class_55.class_56 method_356(class_5341.class_210 arg0) { return null; }
    }
}
