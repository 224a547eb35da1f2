// Stand-in for Minecraft 1.21.1's BlockSetType (net.minecraft.block.BlockSetType, intermediary class_8177).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A family of doors, trapdoors, buttons and plates: its name (sounds and flags are not kept). */
public record class_8177(String name) {
    private static final Map<String, class_8177> VALUES = new LinkedHashMap<>();

    /** Adds a set type to the known ones. */
    public static class_8177 method_49233(class_8177 type) {  // register
        synchronized (VALUES) { VALUES.put(type.name(), type); }
        return type;
    }
}
