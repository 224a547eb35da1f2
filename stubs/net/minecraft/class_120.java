// Stand-in for Minecraft 1.21.1's ConditionalLootFunction (net.minecraft.loot.function.ConditionalLootFunction, intermediary class_120).
package net.minecraft;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A loot function that applies only when all its conditions pass. */
public abstract class class_120 implements class_117 {
    protected final List<class_5341> field_1047;  // conditions

    protected class_120(List<class_5341> conditions) {
        this.field_1047 = List.copyOf(conditions);
    }

    /** The "conditions" field that every conditional function's codec starts with. */
    protected static <T extends class_120> Products.P1<RecordCodecBuilder.Mu<T>, List<class_5341>> method_53344(RecordCodecBuilder.Instance<T> instance) {  // addConditionsField
        return instance.group(class_5341.field_51809.listOf().optionalFieldOf("conditions", List.of()).forGetter(function -> function.field_1047));
    }

    @Override
    public abstract class_5339<? extends class_120> method_29321();  // getType

    /** Applies {@link #method_522} when every condition passes; else returns the stack as it is. */
    public final class_1799 method_521(class_1799 stack, class_47 context) {  // apply
        for (class_5341 condition : field_1047) {
            if (!condition.test(context)) return stack;
        }
        return method_522(stack, context);
    }

    @Override
    public final class_1799 apply(class_1799 stack, class_47 context) { return method_521(stack, context); }

    protected abstract class_1799 method_522(class_1799 stack, class_47 context);  // process

    protected static class_120.class_121<?> method_520(Function<List<class_5341>, class_117> joiner) {  // builder
        return new Joining(joiner);
    }

    /** Builds a conditional function; keeps the conditions added so far. */
    public abstract static class class_121<T extends class_120.class_121<T>> implements class_117.class_118 {
        private final List<class_5341> conditions = new ArrayList<>();

        protected abstract T self();

        protected List<class_5341> conditions() { return conditions; }
    }

    private static final class Joining extends class_121<Joining> {
        private final Function<List<class_5341>, class_117> joiner;

        Joining(Function<List<class_5341>, class_117> joiner) { this.joiner = joiner; }

        @Override
        protected Joining self() { return this; }

        @Override
        public class_117 method_515() { return joiner.apply(conditions()); }
    }
}
