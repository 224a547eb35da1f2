// Stand-in for Minecraft 1.21.1's InvertedLootCondition (net.minecraft.loot.condition.InvertedLootCondition, intermediary class_207).
package net.minecraft;

/** Passes when its term fails. */
public record class_207(class_5341 term) implements class_5341 {
    @Override
    public boolean test(class_47 context) { return !term.test(context); }

    public static class_5341.class_210 method_889(class_5341.class_210 term) {  // builder
        class_5341 built = term.build();
        return () -> new class_207(built);
    }
}
