// Stand-in for Minecraft 1.21.1's SetCountLootFunction (net.minecraft.loot.function.SetCountLootFunction, intermediary class_141).
package net.minecraft;

import java.util.List;

/** Sets (or adds to) the stack's count. */
public class class_141 extends class_120 {
    private final class_5658 countRange;
    private final boolean add;

    public class_141(List<class_5341> conditions, class_5658 countRange, boolean add) {
        super(conditions);
        this.countRange = countRange;
        this.add = add;
    }

    /**
     * Returns null in this stub, unlike Minecraft, which returns the set-count loot function type.
     */
    @Override
    public class_5339<class_141> method_29321() { return null; }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) {
        int count = countRange.method_366(context);
        stack.method_7939((add ? stack.method_7947() : 0) + count);
        return stack;
    }

    public static class_120.class_121<?> method_621(class_5658 countRange) {  // builder
        return method_520(conditions -> new class_141(conditions, countRange, false));
    }
}
