// Stand-in for Minecraft 1.21.1's DamageSourcePropertiesLootCondition (net.minecraft.loot.condition.DamageSourcePropertiesLootCondition, intermediary class_190).
package net.minecraft;

import java.util.Optional;

/** Passes when the context's damage source matches the predicate. */
public record class_190(Optional<class_2022> predicate) implements class_5341 {
    @Override
    public boolean test(class_47 context) {
        class_1282 source = context.method_296(class_181.field_1231);
        class_243 origin = context.method_296(class_181.field_24424);
        return predicate.isEmpty() || origin != null && source != null && predicate.get().method_8847(context.method_299(), origin, source);
    }

    public static class_5341.class_210 method_837(class_2022.class_2023 builder) {  // builder
        class_2022 built = builder.method_35126();
        return () -> new class_190(Optional.of(built));
    }
}
