// Stand-in for Fabric API's ArgumentTypeRegistry: registers custom command argument types.
package net.fabricmc.fabric.api.command.v2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

import net.minecraft.class_2319;
import net.minecraft.class_2960;

/** Keeps each registered argument type: its id, class and serializer. */
public final class ArgumentTypeRegistry {
    /** One registered argument type. */
    public record Registration(class_2960 id, Class<?> argumentClass, Object serializer) {}

    private static final Map<class_2960, Registration> REGISTERED = new LinkedHashMap<>();

    private ArgumentTypeRegistry() {}

    /** Registers an argument type under an id; an id may be registered once. */
    public static synchronized <A extends ArgumentType<?>> void registerArgumentType(
            class_2960 id, Class<? extends A> clazz, class_2319 serializer) {
        if (REGISTERED.containsKey(id)) {
            throw new IllegalArgumentException("Argument type " + id + " is already registered");
        }
        REGISTERED.put(id, new Registration(id, clazz, serializer));
    }

    /** What has been registered, by id (for the host). */
    public static synchronized Map<class_2960, Registration> registered() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(REGISTERED));
    }
}
