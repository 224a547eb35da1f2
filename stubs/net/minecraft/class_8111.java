// Stand-in for Minecraft 1.21.1's DamageTypes (net.minecraft.entity.damage.DamageTypes, intermediary class_8111).
package net.minecraft;

/** The keys of the vanilla damage types. */
public final class class_8111 {
    /**
     * Only these eleven of the game's damage type keys exist here; the game defines many more.
     */
    public static final class_5321<class_8110> field_42337 = of("in_fire");  // IN_FIRE
    public static final class_5321<class_8110> field_42344 = of("magic");
    public static final class_5321<class_8110> field_42349 = of("generic_kill");
    public static final class_5321<class_8110> field_42347 = of("fall");  // FALL
    public static final class_5321<class_8110> field_42350 = of("generic");  // GENERIC
    public static final class_5321<class_8110> field_42354 = of("dry_out");  // DRY_OUT
    public static final class_5321<class_8110> field_42360 = of("mob_attack");  // MOB_ATTACK
    public static final class_5321<class_8110> field_42320 = of("player_attack");  // PLAYER_ATTACK
    public static final class_5321<class_8110> field_42322 = of("arrow");  // ARROW
    public static final class_5321<class_8110> field_42325 = of("fireball");  // FIREBALL
    public static final class_5321<class_8110> field_42328 = of("thrown");  // THROWN

    private class_8111() {}

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(id));
    }
}
