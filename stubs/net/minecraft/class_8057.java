// Stand-in for Minecraft 1.21.1's ArmorTrimPatterns (net.minecraft.item.trim.ArmorTrimPatterns, intermediary class_8057).
package net.minecraft;

public class class_8057 {
    public static class_5321 field_42016;
}
