// Stand-in for Minecraft 1.21.1's SetNameLootFunction (net.minecraft.loot.function.SetNameLootFunction, intermediary class_3670).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;

/** Names the stack (custom name or item name). */
public class class_3670 extends class_120 {
    /** {"name"?: text, "entity"?: target, "target": "custom_name" (default) or "item_name"}, after the conditions. */
    static final MapCodec<class_3670> CODEC = RecordCodecBuilder.mapCodec(instance -> method_53344(instance)
            .and(class_8824.field_46597.optionalFieldOf("name").forGetter(function -> function.name))
            .and(class_47.class_50.CODEC.optionalFieldOf("entity").forGetter(function -> function.entity))
            .and(class_9475.CODEC.optionalFieldOf("target", class_9475.field_50210).forGetter(function -> function.target))
            .apply(instance, class_3670::new));

    private final Optional<class_2561> name;
    private final Optional<class_47.class_50> entity;
    private final class_3670.class_9475 target;

    public class_3670(List<class_5341> conditions, Optional<class_2561> name, Optional<class_47.class_50> entity, class_3670.class_9475 target) {
        super(conditions);
        this.name = name;
        this.entity = entity;
        this.target = target;
    }

    @Override
    public class_5339<class_3670> method_29321() { return class_131.SET_NAME; }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        // The stand-in's components have no item name: only the custom name is set.
        if (target == class_9475.field_50210) name.ifPresent(text -> stack.method_57379(class_9334.field_49631, text));
        return stack;
    }

    public static class_120.class_121<?> method_35549(class_2561 name, class_3670.class_9475 target) {  // builder
        return method_520(conditions -> new class_3670(conditions, Optional.of(name), Optional.empty(), target));
    }

    /** Which name the function sets. */
    public enum class_9475 {
        field_50210, field_50211;  // CUSTOM_NAME, ITEM_NAME

        static final Codec<class_9475> CODEC = Codec.STRING.comapFlatMap(name -> name.equals("custom_name") ? DataResult.success(field_50210)
                        : name.equals("item_name") ? DataResult.success(field_50211) : DataResult.error(() -> "Unknown set_name target: " + name),
                target -> target == field_50210 ? "custom_name" : "item_name");
    }
}
