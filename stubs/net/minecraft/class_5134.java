// Stand-in for Minecraft 1.21.1's EntityAttributes (net.minecraft.entity.attribute.EntityAttributes, intermediary class_5134).
package net.minecraft;

/** The vanilla attributes, registered in the attribute registry. */
public final class class_5134 {
    /**
     * Only these attributes exist in this stub; Minecraft 1.21.1 defines more, such as max
     * absorption and block break speed, which have no field here.
     */
    public static final class_6880<class_1320> field_23724 = register("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0).method_26829(true));  // GENERIC_ARMOR
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", new class_1329("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0).method_26829(true));  // GENERIC_ARMOR_TOUGHNESS
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", new class_1329("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0));  // GENERIC_ATTACK_KNOCKBACK
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", new class_1329("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));  // GENERIC_ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", new class_1329("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true));  // GENERIC_ATTACK_SPEED
    public static final class_6880<class_1320> field_51580 = register("generic.explosion_knockback_resistance", new class_1329("attribute.name.generic.explosion_knockback_resistance", 0.0, 0.0, 1.0));  // GENERIC_EXPLOSION_KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_49079 = register("generic.safe_fall_distance", new class_1329("attribute.name.generic.safe_fall_distance", 3.0, -1024.0, 1024.0).method_26829(true));  // GENERIC_SAFE_FALL_DISTANCE
    public static final class_6880<class_1320> field_49077 = register("generic.fall_damage_multiplier", new class_1329("attribute.name.generic.fall_damage_multiplier", 1.0, 0.0, 100.0).method_26829(true));  // GENERIC_FALL_DAMAGE_MULTIPLIER
    public static final class_6880<class_1320> field_23720 = register("generic.flying_speed", new class_1329("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0).method_26829(true));  // GENERIC_FLYING_SPEED
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", new class_1329("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));  // GENERIC_FOLLOW_RANGE
    public static final class_6880<class_1320> field_49078 = register("generic.gravity", new class_1329("attribute.name.generic.gravity", 0.08, -1.0, 1.0).method_26829(true));  // GENERIC_GRAVITY
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", new class_1329("attribute.name.generic.jump_strength", 0.42F, 0.0, 32.0).method_26829(true));  // GENERIC_JUMP_STRENGTH
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", new class_1329("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));  // GENERIC_KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_23726 = register("generic.luck", new class_1329("attribute.name.generic.luck", 0.0, -1024.0, 1024.0).method_26829(true));  // GENERIC_LUCK
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true));  // GENERIC_MAX_HEALTH
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true));  // GENERIC_MOVEMENT_SPEED
    public static final class_6880<class_1320> field_47760 = register("generic.scale", new class_1329("attribute.name.generic.scale", 1.0, 0.0625, 16.0).method_26829(true));  // GENERIC_SCALE
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", new class_1329("attribute.name.generic.step_height", 0.6, 0.0, 10.0).method_26829(true));  // GENERIC_STEP_HEIGHT
    public static final class_6880<class_1320> field_47758 = register("player.block_interaction_range", new class_1329("attribute.name.player.block_interaction_range", 4.5, 0.0, 64.0).method_26829(true));  // PLAYER_BLOCK_INTERACTION_RANGE
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", new class_1329("attribute.name.player.entity_interaction_range", 3.0, 0.0, 64.0).method_26829(true));  // PLAYER_ENTITY_INTERACTION_RANGE
    public static final class_6880<class_1320> field_23727 = register("zombie.spawn_reinforcements", new class_1329("attribute.name.zombie.spawn_reinforcements", 0.0, 0.0, 1.0));  // ZOMBIE_SPAWN_REINFORCEMENTS

    private class_5134() {}

    @SuppressWarnings("unchecked")
    private static class_6880<class_1320> register(String id, class_1320 attribute) {
        class_2378.method_10230(class_7923.field_41190, class_2960.method_60656(id), attribute);
        // Looks the attribute up again after registering; if the registry gives no entry, a direct
        // entry around the attribute is returned, which is not the registered reference Minecraft
        // always returns here.
        class_6880<class_1320> entry = (class_6880<class_1320>) (Object) class_7923.field_41190.method_47983(attribute);
        return entry != null ? entry : (class_6880<class_1320>) (Object) class_6880.method_40223(attribute);
    }
}
