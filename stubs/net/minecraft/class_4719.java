// Stand-in for Minecraft 1.21.1's WoodType (net.minecraft.block.WoodType, intermediary class_4719).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A wood family: its name and block set type. */
public record class_4719(String name, class_8177 setType) {
    private static final Map<String, class_4719> VALUES = new LinkedHashMap<>();

    /** Adds a wood type to the known ones. */
    public static class_4719 method_24027(class_4719 type) {  // register
        synchronized (VALUES) { VALUES.put(type.name(), type); }
        return type;
    }
}
