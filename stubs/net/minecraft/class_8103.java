// Stand-in for Minecraft 1.21.1's DamageTypeTags (net.minecraft.registry.tag.DamageTypeTags, intermediary class_8103).
package net.minecraft;

/**
 * Holds only some of the game's damage type tags.
 */
public final class class_8103 {
    public static final class_6862<class_8110> field_42242 = of("bypasses_invulnerability");
    public static final class_6862<class_8110> field_42246 = of("is_fire");
    public static final class_6862<class_8110> field_42247 = of("is_projectile");
    public static final class_6862<class_8110> field_42249 = of("is_explosion");
    public static final class_6862<class_8110> field_42254 = of("no_anger");
    public static final class_6862<class_8110> field_45065 = of("no_knockback");
    public static final class_6862<class_8110> field_50104 = of("is_player_attack");
    public static final class_6862<class_8110> field_51990 = of("panic_causes");

    private class_8103() {
    }

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(path));
    }
}
