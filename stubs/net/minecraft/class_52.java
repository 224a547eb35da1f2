// Stand-in for Minecraft 1.21.1's LootTable (net.minecraft.loot.LootTable, intermediary class_52).
package net.minecraft;

public class class_52 {
    public static com.mojang.serialization.Codec field_50021;
    public static class_52 field_948;
    public class_52(class_176 arg0, java.util.Optional arg1, java.util.List arg2, java.util.List arg3) {}
    protected class_52() {}
    public static class_52.class_53 method_324() { return null; }  // builder
    public it.unimi.dsi.fastutil.objects.ObjectArrayList method_51878(class_8567 arg0) { return null; }  // generateLoot
    public it.unimi.dsi.fastutil.objects.ObjectArrayList method_51879(class_8567 arg0, long arg1) { return null; }  // generateLoot
    public static class class_53 {
        public class_52.class_53 method_334(class_176 arg0) { return null; }  // type
        public class_52.class_53 method_336(class_55.class_56 arg0) { return null; }  // pool
        public class_52 method_338() { return null; }  // build
        public class_52.class_53 method_51883(class_2960 arg0) { return null; }  // randomSequenceId
    }
}
