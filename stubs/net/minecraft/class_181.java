// Stand-in for Minecraft 1.21.1's LootContextParameters (net.minecraft.loot.context.LootContextParameters, intermediary class_181).
package net.minecraft;

public class class_181 {
    public static class_169 field_1224;
    public static class_169 field_1226;
    public static class_169 field_1227;
    public static class_169 field_1228;
    public static class_169 field_1230;
    public static class_169 field_1231;
    public static class_169 field_1233;
    public static class_169 field_24424;
    public static class_169 field_51805;
    public static class_169 field_51806;
}
