// Stand-in for Minecraft 1.21.1's ScreenTexts (net.minecraft.screen.ScreenTexts, intermediary class_5244).
package net.minecraft;

public class class_5244 {
    public static class_2561 field_24334;
    public static class_2561 field_24335;
    public static class_2561 field_24339;
    public static class_2561 field_39678;
    public static class_2561 field_45692;
    public static class_5250 method_37111(class_2561[] arg0) { return null; }  // joinSentences
}
