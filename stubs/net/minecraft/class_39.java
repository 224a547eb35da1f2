// Stand-in for Minecraft 1.21.1's LootTables (net.minecraft.loot.LootTables, intermediary class_39).
package net.minecraft;

public class class_39 {
    public static class_5321 field_22402;
    public static class_5321 field_24046;
    public static class_5321 field_251;
    public static class_5321 field_274;
    public static class_5321 field_300;
    public static class_5321 field_38438;
    public static class_5321 field_397;
    public static class_5321 field_434;
    public static class_5321 field_472;
    public static class_5321 field_665;
    public static class_5321 field_841;
    public static class_5321 field_880;
}
