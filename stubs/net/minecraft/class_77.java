// Stand-in for Minecraft 1.21.1's ItemEntry (net.minecraft.loot.entry.ItemEntry, intermediary class_77).
package net.minecraft;

public class class_77 extends class_85 {
    public static com.mojang.serialization.MapCodec field_45801;
    public class_77(class_6880 arg0, int arg1, int arg2, java.util.List arg3, java.util.List arg4) {}
    protected class_77() {}
    public static class_85.class_86 method_411(class_1935 arg0) { return null; }  // builder
}
