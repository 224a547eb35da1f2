// Stand-in for Minecraft 1.21.1's EntityPropertiesLootCondition (net.minecraft.loot.condition.EntityPropertiesLootCondition, intermediary class_215).
package net.minecraft;

import java.util.Optional;

/** Passes when the context's chosen entity matches the predicate. */
public record class_215(Optional<class_2048> predicate, class_47.class_50 entity) implements class_5341 {
    @Override
    public boolean test(class_47 context) {
        class_1297 target = context.method_296(entity.parameter());
        class_243 origin = context.method_296(class_181.field_24424);
        return predicate.isEmpty() || target != null && predicate.get().method_8909(context.method_299(), origin, target);
    }

    public static class_5341.class_210 method_27865(class_47.class_50 entity, class_2048 predicate) {  // builder
        return () -> new class_215(Optional.of(predicate), entity);
    }

    public static class_5341.class_210 method_917(class_47.class_50 entity, class_2048.class_2049 builder) {  // builder
        class_2048 built = builder.method_8920();
        return () -> new class_215(Optional.of(built), entity);
    }
}
