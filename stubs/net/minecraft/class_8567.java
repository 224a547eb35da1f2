// Stand-in for Minecraft 1.21.1's LootContextParameterSet (net.minecraft.loot.context.LootContextParameterSet, intermediary class_8567).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

/** The world and the parameter values a loot context is built from. */
public class class_8567 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;
    private final Map<class_2960, Object> dynamicDrops;
    private final float luck;

    public class_8567(class_3218 world, Map<class_169<?>, Object> parameters, Map<class_2960, Object> dynamicDrops, float luck) {
        this.world = world;
        this.parameters = parameters;
        this.dynamicDrops = dynamicDrops;
        this.luck = luck;
    }

    class_3218 world() { return world; }
    float luck() { return luck; }

    @SuppressWarnings("unchecked")
    <T> T get(class_169<T> parameter) { return (T) parameters.get(parameter); }
    boolean has(class_169<?> parameter) { return parameters.containsKey(parameter); }

    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new IdentityHashMap<>();
        private float luck;

        public class_8568(class_3218 world) { this.world = world; }

        public <T> class_8567.class_8568 method_51874(class_169<T> parameter, T value) {  // add
            parameters.put(parameter, value);
            return this;
        }

        public <T> class_8567.class_8568 method_51877(class_169<T> parameter, T value) {  // addOptional
            if (value == null) parameters.remove(parameter);
            else parameters.put(parameter, value);
            return this;
        }

        /** Checks the values against what the context type requires and allows. */
        public class_8567 method_51875(class_176 type) {  // build
            // Throws on the first disallowed or missing parameter and names only that one; the
            // game's names the whole set at once.
            for (class_169<?> parameter : parameters.keySet()) {
                if (!type.allows(parameter)) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + parameter);
            }
            for (class_169<?> parameter : type.required()) {
                if (!parameters.containsKey(parameter)) throw new IllegalArgumentException("Missing required parameters: " + parameter);
            }
            // Luck stays 0 and dynamic drops stay empty, since this builder has no setters for
            // them, unlike the game's luck and addDynamicDrop.
            return new class_8567(world, Map.copyOf(parameters), Map.of(), luck);
        }
    }
}
