// Stand-in for Minecraft 1.21.1's MemoryModuleType (net.minecraft.entity.ai.brain.MemoryModuleType, intermediary class_4140).
package net.minecraft;

/** A kind of memory a brain can hold, with the codec that saves it (if any). */
public class class_4140<U> {
    public static final class_4140<java.util.List<class_1309>> field_18441 = register("mobs");  // MOBS
    public static final class_4140<class_6670> field_18442 = register("visible_mobs");  // VISIBLE_MOBS
    public static final class_4140<java.util.List<class_1657>> field_18443 = register("nearest_players");  // NEAREST_PLAYERS
    public static final class_4140<class_1657> field_18444 = register("nearest_visible_player");  // NEAREST_VISIBLE_PLAYER
    public static final class_4140<class_4142> field_18445 = register("walk_target");  // WALK_TARGET
    public static final class_4140<class_4115> field_18446 = register("look_target");  // LOOK_TARGET
    public static final class_4140<class_1296> field_18448 = register("breed_target");  // BREED_TARGET
    public static final class_4140<class_11> field_18449 = register("path");  // PATH
    public static final class_4140<class_1282> field_18451 = register("hurt_by");  // HURT_BY
    public static final class_4140<class_1309> field_18452 = register("hurt_by_entity");  // HURT_BY_ENTITY
    public static final class_4140<Long> field_19293 = register("cant_reach_walk_target_since");  // CANT_REACH_WALK_TARGET_SINCE
    /**
     * This stub registers the memory without a codec; the game saves it with a UUID codec.
     */
    public static final class_4140<java.util.UUID> field_22333 = register("angry_at");  // ANGRY_AT
    public static final class_4140<Boolean> field_22354 = register("attack_cooling_down");  // ATTACK_COOLING_DOWN
    public static final class_4140<class_1309> field_22355 = register("attack_target");  // ATTACK_TARGET
    public static final class_4140<class_1296> field_25359 = register("nearest_visible_adult");  // NEAREST_VISIBLE_ADULT
    public static final class_4140<java.util.Set<class_4208>> field_26389 = register("doors_to_close");  // DOORS_TO_CLOSE
    public static final class_4140<class_1657> field_28325 = register("tempting_player");  // TEMPTING_PLAYER
    public static final class_4140<Integer> field_28326 = register("temptation_cooldown_ticks", com.mojang.serialization.Codec.INT);  // TEMPTATION_COOLDOWN_TICKS
    public static final class_4140<Boolean> field_28327 = register("is_tempted", com.mojang.serialization.Codec.BOOL);  // IS_TEMPTED
    public static final class_4140<Boolean> field_39408 = register("is_panicking", com.mojang.serialization.Codec.BOOL);  // IS_PANICKING
    public static final class_4140<Integer> field_40127 = register("gaze_cooldown_ticks", com.mojang.serialization.Codec.INT);  // GAZE_COOLDOWN_TICKS
    public static final class_4140<class_3902> field_47253 = register("breeze_jump_cooldown");  // BREEZE_JUMP_COOLDOWN
    private final java.util.Optional<com.mojang.serialization.Codec<U>> codec;

    public class_4140(java.util.Optional<com.mojang.serialization.Codec<U>> codec) {
        this.codec = codec;
    }

    private static <U> class_4140<U> register(String id) {
        return register(id, java.util.Optional.empty());
    }

    private static <U> class_4140<U> register(String id, com.mojang.serialization.Codec<U> codec) {
        return register(id, java.util.Optional.of(codec));
    }

    @SuppressWarnings("unchecked")
    private static <U> class_4140<U> register(String id, java.util.Optional<com.mojang.serialization.Codec<U>> codec) {
        class_2378<class_4140<?>> registry = (class_2378<class_4140<?>>) class_7923.field_41167.method_10223(class_7924.field_41206.method_29177());
        return class_2378.method_10230(registry, class_2960.method_60656(id), new class_4140<>(codec));
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        class_2378<?> registry = class_7923.field_41167.method_10223(class_7924.field_41206.method_29177());
        class_2960 id = registry == null ? null : ((class_2378<class_4140<?>>) registry).method_10221(this);
        // Falls back to the default object string when the registry or id is absent; the game
        // reads the id straight from the memory registry.
        return id == null ? super.toString() : id.toString();
    }

    public java.util.Optional<com.mojang.serialization.Codec<U>> method_28312() { return this.codec; }  // getCodec
}
