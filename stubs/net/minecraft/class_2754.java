// Stand-in for Minecraft 1.21.1's EnumProperty (net.minecraft.state.property.EnumProperty, intermediary class_2754).
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    /**
     * Unlike the game's EnumProperty, values sharing a name are not rejected here.
     */
    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        setValues(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {  // of
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    @SafeVarargs
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11849(String name, Class<T> type, T... values) {  // of
        return new class_2754<>(name, type, Arrays.asList(values));
    }
}
