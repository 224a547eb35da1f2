// Stand-in for Minecraft 1.21.1's AllOfLootCondition (net.minecraft.loot.condition.AllOfLootCondition, intermediary class_8548).
package net.minecraft;

public class class_8548 implements class_5341 {
    public class_8548(java.util.List arg0) {}
    protected class_8548() {}
    public static class_8548.class_8549 method_51723(class_5341.class_210[] arg0) { return null; }  // builder
    public static class class_8549 {
    }
}
