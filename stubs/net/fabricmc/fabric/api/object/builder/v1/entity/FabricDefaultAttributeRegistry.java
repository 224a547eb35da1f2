// Stand-in for Fabric API's FabricDefaultAttributeRegistry: default attributes of mod living entity types.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_5132;

/** Keeps each living entity type's default attribute builder. */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132.class_5133> ATTRIBUTES = new LinkedHashMap<>();

    private FabricDefaultAttributeRegistry() {}

    /** Sets the default attributes of a living entity type; a later call replaces an earlier one. */
    public static synchronized void register(class_1299<?> type, class_5132.class_5133 builder) {
        ATTRIBUTES.put(type, builder);
    }

    /** Every registered type's builder, in registration order. */
    public static synchronized Map<class_1299<?>, class_5132.class_5133> registered() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(ATTRIBUTES));
    }
}
