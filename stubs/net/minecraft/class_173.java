// Stand-in for Minecraft 1.21.1's LootContextTypes (net.minecraft.loot.context.LootContextTypes, intermediary class_173).
package net.minecraft;

public class class_173 {
    public static class_176 field_1173;
    public static class_176 field_1175;
    public static class_176 field_1179;
    public static class_176 field_16235;
    public static class_176 field_51803;
}
