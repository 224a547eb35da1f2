// Stand-in for Minecraft 1.21.1's MapColor (net.minecraft.block.MapColor, intermediary class_3620).
package net.minecraft;

/** A color on maps; each has an id in the map palette. */
public class class_3620 {
    /**
     * Only 23 palette ids are filled here, unlike Minecraft's full palette, so any other id looks
     * up as CLEAR.
     */
    private static final class_3620[] COLORS = new class_3620[64];
    public static final class_3620 field_16008 = new class_3620(0, 0);  // CLEAR
    public static final class_3620 field_15977 = new class_3620(26, 0x664C33);  // BROWN
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);  // GRAY
    public static final class_3620 field_15981 = new class_3620(37, 0x9F5224);  // TERRACOTTA_ORANGE
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);  // ORANGE
    public static final class_3620 field_15988 = new class_3620(44, 0x876B62);  // TERRACOTTA_LIGHT_GRAY
    public static final class_3620 field_15993 = new class_3620(22, 0x999999);  // LIGHT_GRAY
    public static final class_3620 field_15994 = new class_3620(30, 0xFAEE4D);  // GOLD
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);  // OAK_TAN
    public static final class_3620 field_16004 = new class_3620(7, 0x007C00);  // DARK_GREEN
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);  // IRON_GRAY
    public static final class_3620 field_16010 = new class_3620(18, 0xE5E533);  // YELLOW
    public static final class_3620 field_16013 = new class_3620(40, 0xBA8524);  // TERRACOTTA_YELLOW
    public static final class_3620 field_16016 = new class_3620(5, 0xA0A0FF);  // PALE_PURPLE
    public static final class_3620 field_16017 = new class_3620(34, 0x815631);  // SPRUCE_BROWN
    public static final class_3620 field_16020 = new class_3620(28, 0x993333);  // RED
    public static final class_3620 field_16022 = new class_3620(8, 0xFFFFFF);  // WHITE
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);  // STONE_GRAY
    public static final class_3620 field_16025 = new class_3620(14, 0xFFFCF5);  // OFF_WHITE
    public static final class_3620 field_16030 = new class_3620(20, 0xF27FA5);  // PINK
    public static final class_3620 field_25702 = new class_3620(52, 0xBD3031);  // DULL_RED
    public static final class_3620 field_25705 = new class_3620(55, 0x167E86);  // TEAL
    public static final class_3620 field_25706 = new class_3620(56, 0x3A8E8C);  // DARK_AQUA

    public final int field_16011;  // color
    public final int field_16021;  // id

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
        COLORS[id] = this;
    }

    /**
     * An out-of-range id gives CLEAR here, whereas Minecraft rejects it with an exception.
     */
    public static class_3620 method_38480(int id) { class_3620 c = id >= 0 && id < COLORS.length ? COLORS[id] : null; return c == null ? field_16008 : c; }  // get
}
