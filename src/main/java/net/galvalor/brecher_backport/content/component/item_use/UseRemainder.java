/*
 * Holds the stack an item leaves behind and decides, after a use, whether that stack replaces the
 * used one or is handed to a callback as extra. The held stack passes through method_7972 when the
 * record is built and again in the accessor. Equality and hashing go through class_1799 helpers
 * instead of the record defaults.
 */
package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record UseRemainder(class_1799 convertInto) {
    public static final Codec<UseRemainder> CODEC = class_1799.field_24671.xmap(UseRemainder::new, UseRemainder::convertInto);
    public static final class_9139<class_9129, UseRemainder> STREAM_CODEC = class_9139.method_56434(
            class_1799.field_48349, UseRemainder::convertInto, UseRemainder::new
    );

    /**
     * Compact constructor: the stored value is the result of method_7972, not the argument itself.
     */
    public UseRemainder {
        convertInto = convertInto.method_7972();
    }

    @Override
    public class_1799 convertInto() {
        // Callers receive the method_7972 result rather than the stored field.
        return convertInto.method_7972();
    }

    public class_1799 convertIntoRemainder(class_1799 usedStack, int countBeforeUsing, boolean hasInfiniteMaterials,
                                                  OnExtraCreatedRemainder onExtraCreatedRemainder) {
        // No remainder is made when materials are infinite or the count did not drop; for example,
        // 5 before and 5 after returns usedStack unchanged.
        if (hasInfiniteMaterials || usedStack.method_7947() >= countBeforeUsing) {
            return usedStack;
        }

        class_1799 remainder = convertInto.method_7972();
        // When the used stack reports method_7960, the remainder takes its place; for example, a
        // count going from 1 to 0 usually ends here.
        if (usedStack.method_7960()) {
            return remainder;
        }

        // Otherwise the used stack is kept and the remainder goes to the callback, which decides
        // where the extra stack ends up.
        onExtraCreatedRemainder.apply(remainder);
        return usedStack;
    }

    @Override
    public boolean equals(Object other) {
        // Compares through method_7973, and hashCode uses method_57355, so the two methods are
        // meant to agree on which remainders count as equal.
        return this == other || other instanceof UseRemainder remainder && class_1799.method_7973(convertInto, remainder.convertInto);
    }

    @Override
    public int hashCode() {
        return class_1799.method_57355(convertInto);
    }

    @FunctionalInterface
    public interface OnExtraCreatedRemainder {
        void apply(class_1799 remainder);
    }
}
