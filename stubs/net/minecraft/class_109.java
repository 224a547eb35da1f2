// Stand-in for Minecraft 1.21.1's EnchantRandomlyLootFunction (net.minecraft.loot.function.EnchantRandomlyLootFunction, intermediary class_109).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Adds one random enchantment from a list (or any) to the stack. */
public class class_109 extends class_120 {
    private final Optional<class_6885<class_1887>> options;
    private final boolean onlyCompatible;

    public class_109(List<class_5341> conditions, Optional<class_6885<class_1887>> options, boolean onlyCompatible) {
        super(conditions);
        this.options = options;
        this.onlyCompatible = onlyCompatible;
    }

    /**
     * Null in this stub, unlike Minecraft, which gives its registered type.
     */
    @Override
    public class_5339<class_109> method_29321() { return null; }

    /**
     * Stack stays unenchanted here, unlike Minecraft.
     */
    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) { return stack; }

    public static class_109.class_4954 method_35520() { return new class_4954(); }  // create

    public static class class_4954 extends class_120.class_121<class_109.class_4954> {
        @Override
        protected class_109.class_4954 self() { return this; }

        @Override
        public class_117 method_515() { return new class_109(conditions(), Optional.empty(), true); }
    }
}
