/*
 * A loot function with no settings of its own: its codec reads only the shared predicate list. Its
 * type is looked up through the ModContent holder each time it is asked for.
 */
package net.galvalor.brecher_backport.content.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Replaces the current stack with the empty stack, so the entry it is applied to yields
 * nothing.
 */
public final class DiscardItemFunction extends class_120 {

    public static final MapCodec<DiscardItemFunction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> method_53344(instance).apply(instance, DiscardItemFunction::new));

    public DiscardItemFunction(List<class_5341> predicates) {
        super(predicates);
    }

    @Override
    public class_5339<DiscardItemFunction> method_29321() {
        // The unchecked cast relies on LOOT_FUNCTION_DISCARD holding the type built for this
        // class.
        return (class_5339<DiscardItemFunction>) ModContent.LOOT_FUNCTION_DISCARD
                .get();
    }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        // Both the incoming stack and the context are ignored, so any count or components on the
        // stack are dropped.
        return class_1799.field_8037;
    }
}
