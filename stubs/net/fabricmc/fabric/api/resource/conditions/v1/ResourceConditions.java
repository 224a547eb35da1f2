// Stand-in for Fabric API's ResourceConditions: the registry of resource condition types.
package net.fabricmc.fabric.api.resource.conditions.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

/** Resource condition types by id. */
public final class ResourceConditions {
    private static final Map<class_2960, ResourceConditionType<?>> TYPES = new LinkedHashMap<>();

    private ResourceConditions() {}

    /** Registers a condition type; an id may be registered once. */
    public static synchronized void register(ResourceConditionType<?> conditionType) {
        if (TYPES.putIfAbsent(conditionType.id(), conditionType) != null) {
            throw new IllegalArgumentException("Condition type " + conditionType.id() + " is already registered");
        }
    }

    /** The type registered under {@code id}, or null. */
    public static synchronized ResourceConditionType<?> getConditionType(class_2960 id) {
        return TYPES.get(id);
    }
}
