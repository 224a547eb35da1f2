// Stand-in for Minecraft 1.21.1's DyeColor (net.minecraft.util.DyeColor, intermediary class_1767).
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_1767 implements class_3542 {
    field_7952(0, "white", 0xF9FFFE),  // WHITE
    field_7946(1, "orange", 0xF9801D),  // ORANGE
    field_7958(2, "magenta", 0xC74EBD),  // MAGENTA
    field_7951(3, "light_blue", 0x3AB3DA),  // LIGHT_BLUE
    field_7947(4, "yellow", 0xFED83D),  // YELLOW
    field_7961(5, "lime", 0x80C71F),  // LIME
    field_7954(6, "pink", 0xF38BAA),  // PINK
    field_7944(7, "gray", 0x474F52),  // GRAY
    field_7967(8, "light_gray", 0x9D9D97),  // LIGHT_GRAY
    field_7955(9, "cyan", 0x169C9C),  // CYAN
    field_7945(10, "purple", 0x8932B8),  // PURPLE
    field_7966(11, "blue", 0x3C44AA),  // BLUE
    field_7957(12, "brown", 0x835432),  // BROWN
    field_7942(13, "green", 0x5E7C16),  // GREEN
    field_7964(14, "red", 0xB02E26),  // RED
    field_7963(15, "black", 0x1D1D21);  // BLACK

    public static final Codec<class_1767> field_41600 = class_3542.method_28140(class_1767::values);  // CODEC
    private final int id;
    private final String name;
    private final int entityColor;

    /**
     * Takes only the id, name and colour; the game's dye colours also carry a map colour, a
     * firework colour and a sign text colour, none of which this stub has.
     */
    class_1767(int id, String name, int color) {
        this.id = id;
        this.name = name;
        this.entityColor = 0xFF000000 | color;
    }

    public int method_7789() { return id; }  // getId
    public String method_7792() { return name; }  // getName
    public int method_7787() { return entityColor; }  // getEntityColor

    public static class_1767 method_7791(int id) { return id >= 0 && id < values().length ? values()[id] : field_7952; }  // byId

    public static class_1767 method_7793(String name, class_1767 defaultColor) {  // byName
        for (class_1767 c : values()) {
            if (c.name.equals(name)) return c;
        }
        return defaultColor;
    }

    @Override
    public String method_15434() { return name; }

    @Override
    public String toString() { return name; }
}
