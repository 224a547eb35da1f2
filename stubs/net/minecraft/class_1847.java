// Stand-in for Minecraft 1.21.1's Potions (net.minecraft.potion.Potions, intermediary class_1847).
package net.minecraft;

public class class_1847 {
    public static class_6880 field_8967;
    public static class_6880 field_8991;
    public static class_6880 field_8999;
    public static class_6880 field_9005;
}
