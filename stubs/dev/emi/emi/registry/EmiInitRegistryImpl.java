// Stand-in for EMI's EmiInitRegistryImpl: records which stacks plugins disable, so EMI (and a test) can ask whether a stack is hidden.
package dev.emi.emi.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import dev.emi.emi.api.EmiInitRegistry;
import dev.emi.emi.api.stack.EmiStack;
import net.minecraft.class_1799;

/**
 * Keeps every stack and every predicate disabled during plugin initialisation. A stack is disabled
 * when it matches a disabled stack (same key; for item stacks, same item and components) or when a
 * disabled predicate accepts it.
 */
public final class EmiInitRegistryImpl implements EmiInitRegistry {
    private final List<EmiStack> disabledStacks = new ArrayList<>();
    private final List<Predicate<EmiStack>> disabledPredicates = new ArrayList<>();

    @Override
    public synchronized void disableStack(EmiStack stack) {
        disabledStacks.add(Objects.requireNonNull(stack, "stack"));
    }

    @Override
    public synchronized void disableStacks(Predicate<EmiStack> predicate) {
        disabledPredicates.add(Objects.requireNonNull(predicate, "predicate"));
    }

    /** Whether EMI hides {@code stack}. */
    public synchronized boolean isStackDisabled(EmiStack stack) {
        for (EmiStack disabled : disabledStacks) {
            if (Objects.equals(disabled.getKey(), stack.getKey())) {
                class_1799 a = disabled.getItemStack();
                class_1799 b = stack.getItemStack();
                if (a == null || b == null || class_1799.method_31577(a, b)) {
                    return true;
                }
            }
        }
        for (Predicate<EmiStack> predicate : disabledPredicates) {
            if (predicate.test(stack)) {
                return true;
            }
        }
        return false;
    }

    /** The stacks among {@code stacks} that EMI hides, in their order. */
    public List<EmiStack> disabledAmong(List<EmiStack> stacks) {
        return stacks.stream().filter(this::isStackDisabled).toList();
    }
}
