// Stand-in for Minecraft 1.21.1's KilledByPlayerLootCondition (net.minecraft.loot.condition.KilledByPlayerLootCondition, intermediary class_221).
package net.minecraft;

/** Passes when the context names a player who last damaged the entity. */
public class class_221 implements class_5341 {
    private static final class_221 INSTANCE = new class_221();

    private class_221() {}

    @Override
    public boolean test(class_47 context) { return context.method_296(class_181.field_1233) != null; }

    public static class_5341.class_210 method_939() { return () -> INSTANCE; }  // builder
}
