// Stand-in for Minecraft 1.21.1's ArgumentTypes (net.minecraft.command.argument.ArgumentTypes, intermediary class_2316).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

/** Maps each argument type class to its serializer. */
public final class class_2316 {
    private static final Map<Class<?>, class_2314<?, ?>> CLASS_MAP = new LinkedHashMap<>();

    private class_2316() {
    }

    /** NeoForge's addition: maps an argument class to its serializer and returns the serializer. */
    public static synchronized <A extends ArgumentType<?>, T, I extends class_2314<A, T>> I registerByClass(Class<A> argumentClass, I serializer) {
        if (CLASS_MAP.containsKey(argumentClass)) {
            throw new IllegalArgumentException("Argument class " + argumentClass.getName() + " is already registered");
        }
        CLASS_MAP.put(argumentClass, serializer);
        return serializer;
    }

    /** The serializer for an argument type's class, or null. */
    public static synchronized class_2314<?, ?> serializerFor(Class<?> argumentClass) {
        return CLASS_MAP.get(argumentClass);
    }
}
