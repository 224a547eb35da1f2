// Stand-in for Minecraft 1.21.1's DispenserBlock (net.minecraft.block.DispenserBlock, intermediary class_2315).
package net.minecraft;

public class class_2315 extends class_2237 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2601(pos, state); }  // createBlockEntity

    public static final class_2753 field_10918 = class_2318.field_10927;  // FACING
    private static final class_2746 TRIGGERED = class_2746.method_11825("triggered");
    /**
     * Unlisted items give null here; Minecraft's map defaults to the item-dropping behavior.
     */
    public static final java.util.Map<class_1792, class_2357> field_10919 = new java.util.IdentityHashMap<>();  // BEHAVIORS
    public class_2315(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10918, class_2350.field_11043).method_11657(TRIGGERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918, TRIGGERED); }  // appendProperties
    public static void method_10009(class_1935 provider, class_2357 behavior) { field_10919.put(provider.method_8389(), behavior); }  // registerBehavior
    /**
     * Empty; Minecraft registers a projectile behavior.
     */
    public static void method_58681(class_1935 arg0) {}  // registerProjectileBehavior
}
