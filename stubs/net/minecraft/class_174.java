// Stand-in for Minecraft 1.21.1's Criteria (net.minecraft.advancement.criterion.Criteria, intermediary class_174).
package net.minecraft;

/**
 * Only four criteria are registered here, where the game registers all of its triggers.
 */
public class class_174 {
    public static final class_2062 field_1184 = register("impossible", new class_2062());  // IMPOSSIBLE
    public static final class_2054 field_1208 = register("filled_bucket", new class_2054());  // FILLED_BUCKET
    public static final class_2080 field_1192 = register("entity_killed_player", new class_2080());  // ENTITY_KILLED_PLAYER
    public static final class_2128 field_1182 = register("summoned_entity", new class_2128());  // SUMMONED_ENTITY

    private class_174() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_179<?>> T register(String id, T criterion) {
        class_2378<class_179<?>> registry = (class_2378<class_179<?>>) class_7923.field_41167.method_10223(class_7924.field_47498.method_29177());
        return class_2378.method_10230(registry, class_2960.method_60656(id), criterion);
    }
}
