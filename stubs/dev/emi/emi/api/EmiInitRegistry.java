// Stand-in for EMI's EmiInitRegistry: what plugins may set up before registration, here hiding stacks.
package dev.emi.emi.api;

import java.util.function.Predicate;

import dev.emi.emi.api.stack.EmiStack;

/** Set-up hooks for plugins. */
public interface EmiInitRegistry {
    /** Hides one stack everywhere in EMI. */
    void disableStack(EmiStack stack);

    /** Hides every stack the predicate accepts. */
    void disableStacks(Predicate<EmiStack> predicate);
}
