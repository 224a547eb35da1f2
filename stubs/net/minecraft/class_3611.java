// Stand-in for Minecraft 1.21.1's Fluid (net.minecraft.fluid.Fluid, intermediary class_3611).
package net.minecraft;

public class class_3611 {
    private final class_3610 defaultState = new class_3610(this, new it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap<>(), null);

    public boolean method_15780(class_3611 arg0) { return false; }  // matchesType
    public class_3610 method_15785() { return defaultState; }  // getDefaultState
    public int method_15789(class_4538 arg0) { return 0; }  // getTickRate
    public boolean method_15791(class_6862 arg0) { return false; }  // isIn
}
