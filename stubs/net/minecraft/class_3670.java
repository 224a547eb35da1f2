// Stand-in for Minecraft 1.21.1's SetNameLootFunction (net.minecraft.loot.function.SetNameLootFunction, intermediary class_3670).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Names the stack (custom name or item name). */
public class class_3670 extends class_120 {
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
    public class_5339<class_3670> method_29321() { return null; }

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
    }
}
