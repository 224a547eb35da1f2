// Stand-in for Minecraft 1.21.1's SetDamageLootFunction (net.minecraft.loot.function.SetDamageLootFunction, intermediary class_149).
package net.minecraft;

import java.util.List;

/** Sets the stack's durability to a fraction of its maximum. */
public class class_149 extends class_120 {
    private final class_5658 durabilityRange;
    private final boolean add;

    public class_149(List<class_5341> conditions, class_5658 durabilityRange, boolean add) {
        super(conditions);
        this.durabilityRange = durabilityRange;
        this.add = add;
    }

    @Override
    public class_5339<class_149> method_29321() { return null; }

    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) { return stack; }

    public static class_120.class_121<?> method_633(class_5658 durabilityRange) {  // builder
        return method_520(conditions -> new class_149(conditions, durabilityRange, false));
    }
}
