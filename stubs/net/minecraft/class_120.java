// Stand-in for Minecraft 1.21.1's ConditionalLootFunction (net.minecraft.loot.function.ConditionalLootFunction, intermediary class_120).
package net.minecraft;

public class class_120 implements class_117 {
    public class_120(java.util.List arg0) {}
    protected class_120() {}
    public class_120.class_121 method_520(java.util.function.Function arg0) { return null; }  // builder
    public class_1799 method_521(class_1799 arg0, class_47 arg1) { return null; }
    public class_1799 method_522(class_1799 arg0, class_47 arg1) { return null; }  // process
    public com.mojang.datafixers.Products.P1 method_53344(com.mojang.serialization.codecs.RecordCodecBuilder.Instance arg0) { return null; }  // addConditionsField
    public static class class_121 {
    }
}
