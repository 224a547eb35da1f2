// Stand-in for Fabric API's ArgumentTypeRegistry: registers custom command argument types.
package net.fabricmc.fabric.api.command.v2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

import net.minecraft.class_2314;
import net.minecraft.class_2316;
import net.minecraft.class_2319;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Keeps each registered argument type: its id, class and serializer. */
public final class ArgumentTypeRegistry {
    /** One registered argument type. */
    public record Registration(class_2960 id, Class<?> argumentClass, Object serializer) {}

    private static final Map<class_2960, Registration> REGISTERED = new LinkedHashMap<>();

    private ArgumentTypeRegistry() {}

    /** Registers an argument type under an id; an id may be registered once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized <A extends ArgumentType<?>> void registerArgumentType(
            class_2960 id, Class<? extends A> clazz, class_2319 serializer) {
        if (REGISTERED.containsKey(id)) {
            throw new IllegalArgumentException("Argument type " + id + " is already registered");
        }
        REGISTERED.put(id, new Registration(id, clazz, serializer));
        // As Fabric API does, the type joins the game's own: by class, and in the argument type registry.
        class_2378<class_2314<?, ?>> registry = (class_2378<class_2314<?, ?>>) class_7923.field_41167.method_10223(class_7924.COMMAND_ARGUMENT_TYPE.method_29177());
        class_2378.method_10230(registry, id, class_2316.registerByClass((Class) clazz, serializer));
    }

    /** What has been registered, by id (for the host). */
    public static synchronized Map<class_2960, Registration> registered() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(REGISTERED));
    }
}
