// Stand-in for EMI's EmiStack: one stack EMI shows (an item stack, a fluid, ...).
package dev.emi.emi.api.stack;

import net.minecraft.class_1799;

/** A stack EMI shows; its key is the thing it is a stack of (e.g. the item). */
public abstract class EmiStack {
    /** The thing this is a stack of. */
    public abstract Object getKey();

    /** This stack as an item stack. */
    public abstract class_1799 getItemStack();

    /** A stack of an item stack; its key is the stack's item. */
    public static EmiStack of(class_1799 stack) {
        return new EmiStack() {
            @Override
            public Object getKey() {
                return stack.method_7909();
            }

            @Override
            public class_1799 getItemStack() {
                return stack;
            }
        };
    }
}
