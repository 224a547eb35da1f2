/*
 * Loot function that keeps a generated stack only if it carries a map id component and otherwise
 * replaces it with the empty stack, so entries that end up without a map id produce nothing. The
 * codec, the type lookup and the builder tie it to the holder registered by
 * AbandonedCampMapRegistrar.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp.map;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_117;
import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_9334;

public final class DiscardUnlessMapIdFunction extends class_120 {

    /**
     * The codec carries only the inherited conditions list; the function has no settings of its
     * own.
     */
    public static final MapCodec<DiscardUnlessMapIdFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            method_53344(instance).apply(instance, DiscardUnlessMapIdFunction::new));

    private DiscardUnlessMapIdFunction(List<class_5341> conditions) {
        super(conditions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public class_5339<DiscardUnlessMapIdFunction> method_29321() {
        return (class_5339<DiscardUnlessMapIdFunction>) AbandonedCampMapData.DISCARD_UNLESS_MAP_ID_FUNCTION.get();
    }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        return keepOrDiscard(stack);
    }

    /**
     * Package-visible so the keep-or-discard rule can be checked without a loot context; a kept
     * stack is returned as the same object.
     */
    static class_1799 keepOrDiscard(class_1799 stack) {
        return stack.method_57826(class_9334.field_49646) ? stack : class_1799.field_8037;
    }

    /**
     * Builder used by loot pool definitions to append this function to an entry.
     */
    public static class_117.class_118 discardUnlessMapId() {
        return method_520(DiscardUnlessMapIdFunction::new);
    }
}
