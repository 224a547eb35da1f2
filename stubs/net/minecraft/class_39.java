// Stand-in for Minecraft 1.21.1's LootTables (net.minecraft.loot.LootTables, intermediary class_39).
package net.minecraft;

/** Keys of the vanilla loot tables the sources name. */
public class class_39 {
    public static final class_5321<class_52> field_472 = register("chests/abandoned_mineshaft");  // ABANDONED_MINESHAFT_CHEST
    public static final class_5321<class_52> field_251 = register("chests/buried_treasure");  // BURIED_TREASURE_CHEST
    public static final class_5321<class_52> field_274 = register("chests/end_city_treasure");  // END_CITY_TREASURE_CHEST
    public static final class_5321<class_52> field_300 = register("chests/underwater_ruin_big");  // UNDERWATER_RUIN_BIG_CHEST
    public static final class_5321<class_52> field_397 = register("chests/underwater_ruin_small");  // UNDERWATER_RUIN_SMALL_CHEST
    public static final class_5321<class_52> field_434 = register("chests/village/village_weaponsmith");  // VILLAGE_WEAPONSMITH_CHEST
    public static final class_5321<class_52> field_665 = register("chests/shipwreck_treasure");  // SHIPWRECK_TREASURE_CHEST
    public static final class_5321<class_52> field_841 = register("chests/shipwreck_map");  // SHIPWRECK_MAP_CHEST
    public static final class_5321<class_52> field_880 = register("chests/shipwreck_supply");  // SHIPWRECK_SUPPLY_CHEST
    public static final class_5321<class_52> field_24046 = register("chests/bastion_treasure");  // BASTION_TREASURE_CHEST
    public static final class_5321<class_52> field_38438 = register("chests/ancient_city");  // ANCIENT_CITY_CHEST
    public static final class_5321<class_52> field_22402 = register("gameplay/piglin_bartering");  // PIGLIN_BARTERING_GAMEPLAY

    /**
     * Unlike Minecraft's, this stub records no set of known tables, so a repeated id is never
     * rejected.
     */
    private static class_5321<class_52> register(String id) {
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60656(id));
    }
}
