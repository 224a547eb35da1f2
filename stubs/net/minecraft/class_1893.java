// Stand-in for Minecraft 1.21.1's Enchantments (net.minecraft.enchantment.Enchantments, intermediary class_1893).
package net.minecraft;

public class class_1893 {
    /**
     * Each key starts null, unlike the game's registry keys.
     */
    public static class_5321 field_9097;
    public static class_5321 field_9099;
    public static class_5321 field_9109;
    public static class_5321 field_9113;
    public static class_5321 field_9118;
    public static class_5321 field_9119;
    public static class_5321 field_9121;
    public static class_5321 field_9124;
    public static class_5321 field_9126;
    public static class_5321 field_9130;
}
