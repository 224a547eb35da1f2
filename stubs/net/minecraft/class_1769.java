// Stand-in for Minecraft 1.21.1's DyeItem (net.minecraft.item.DyeItem, intermediary class_1769).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** A dye: keeps its color; the dye of each color is found by color. */
public class class_1769 extends class_1792 {
    private static final Map<class_1767, class_1769> DYES = new EnumMap<>(class_1767.class);
    private final class_1767 color;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
        synchronized (DYES) { DYES.put(color, this); }
    }

    public class_1767 method_7802() { return color; }  // getColor

    /** The dye item of the color, or null when none was made. */
    public static class_1769 method_7803(class_1767 color) {  // byColor
        synchronized (DYES) { return DYES.get(color); }
    }
}
