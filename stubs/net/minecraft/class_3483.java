// Stand-in for Minecraft 1.21.1's EntityTypeTags (net.minecraft.registry.tag.EntityTypeTags, intermediary class_3483).
package net.minecraft;

/**
 * Holds only some of the library's entity type tags (raiders, for one, is absent); each key is
 * built the same way as in the library.
 */
public final class class_3483 {
    public static final class_6862<class_1299<?>> field_15507 = of("skeletons");
    public static final class_6862<class_1299<?>> field_22415 = of("impact_projectiles");
    public static final class_6862<class_1299<?>> field_27855 = of("powder_snow_walkable_mobs");
    public static final class_6862<class_1299<?>> field_29825 = of("freeze_immune_entity_types");
    public static final class_6862<class_1299<?>> field_42971 = of("fall_damage_immune");
    public static final class_6862<class_1299<?>> field_43096 = of("dismounts_underwater");
    public static final class_6862<class_1299<?>> field_46231 = of("zombies");
    public static final class_6862<class_1299<?>> field_46232 = of("undead");
    public static final class_6862<class_1299<?>> field_46233 = of("can_breathe_under_water");
    public static final class_6862<class_1299<?>> field_48283 = of("not_scary_for_pufferfish");
    public static final class_6862<class_1299<?>> field_48288 = of("aquatic");
    public static final class_6862<class_1299<?>> field_48290 = of("ignores_poison_and_regen");
    public static final class_6862<class_1299<?>> field_48713 = of("no_anger_from_wind_charge");
    public static final class_6862<class_1299<?>> field_50105 = of("immune_to_oozing");
    public static final class_6862<class_1299<?>> field_50106 = of("immune_to_infested");

    private class_3483() {
    }

    private static class_6862<class_1299<?>> of(String path) {
        return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path));
    }
}
