// Stand-in for Minecraft 1.21.1's LootContextParameters (net.minecraft.loot.context.LootContextParameters, intermediary class_181).
package net.minecraft;

/** The parameters a loot context may carry. */
public class class_181 {
    /**
     * Only ten parameters are declared in this stub, whereas Minecraft's class also has tool and
     * explosion_radius parameters.
     */
    public static final class_169<class_1297> field_1226 = of("this_entity");
    public static final class_169<class_1657> field_1233 = of("last_damage_player");
    public static final class_169<class_1282> field_1231 = of("damage_source");
    public static final class_169<class_1297> field_1230 = of("attacking_entity");
    public static final class_169<class_1297> field_1227 = of("direct_attacking_entity");
    public static final class_169<class_243> field_24424 = of("origin");
    public static final class_169<class_2680> field_1224 = of("block_state");
    public static final class_169<class_2586> field_1228 = of("block_entity");
    public static final class_169<Integer> field_51805 = of("enchantment_level");
    public static final class_169<Boolean> field_51806 = of("enchantment_active");

    private static <T> class_169<T> of(String name) {
        return new class_169<>(class_2960.method_60656(name));
    }
}
