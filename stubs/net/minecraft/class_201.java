// Stand-in for Minecraft 1.21.1's SurvivesExplosionLootCondition (net.minecraft.loot.condition.SurvivesExplosionLootCondition, intermediary class_201).
package net.minecraft;

/** Passes unless an explosion of some radius makes the drop (the stand-in has no explosions: it passes). */
public class class_201 implements class_5341 {
    private static final class_201 INSTANCE = new class_201();
    /** Its condition type, registered as minecraft:survives_explosion. */
    static final class_5342 TYPE = class_2378.method_10226(class_7923.field_41135, "survives_explosion",
            new class_5342(com.mojang.serialization.MapCodec.unit(INSTANCE)));

    private class_201() {}

    @Override
    public class_5342 method_29325() { return TYPE; }  // getType

    @Override
    public boolean test(class_47 context) { return true; }

    public static class_5341.class_210 method_871() { return () -> INSTANCE; }  // builder
}
