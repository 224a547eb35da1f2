// Stand-in for Minecraft 1.21.1's AdvancementCriterion (net.minecraft.advancement.AdvancementCriterion, intermediary class_175).
package net.minecraft;

public record class_175<T extends class_184>(class_179<T> comp_1923, T comp_1924) {  // trigger, conditions
    /** A criterion written as its trigger's id under "trigger" and its conditions under "conditions". */
    public static final com.mojang.serialization.Codec<class_175<?>> field_47315 = com.mojang.serialization.Codec.recursive("Criterion", self -> codec());  // CODEC

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static com.mojang.serialization.Codec<class_175<?>> codec() {
        class_2378<class_179<?>> triggers = (class_2378<class_179<?>>) class_7923.field_41167.method_10223(class_7924.field_47498.method_29177());
        java.util.function.Function<class_175<?>, class_179<?>> trigger = class_175::comp_1923;
        java.util.function.Function<class_179<?>, com.mojang.serialization.MapCodec<? extends class_175<?>>> codec = type -> {
            class_179 raw = type;
            return raw.method_54937().fieldOf("conditions").xmap(
                    conditions -> new class_175(raw, (class_184) conditions), criterion -> ((class_175) criterion).comp_1924());
        };
        return triggers.method_39673().dispatch("trigger", trigger, codec);
    }
}
