// Stand-in for Minecraft 1.21.1's RandomChanceLootCondition (net.minecraft.loot.condition.RandomChanceLootCondition, intermediary class_219).
package net.minecraft;

/** Passes with the given chance. */
public record class_219(float chance) implements class_5341 {
    @Override
    public boolean test(class_47 context) { return context.method_294().method_43057() < chance; }

    public static class_5341.class_210 method_932(float chance) { return () -> new class_219(chance); }  // builder
}
