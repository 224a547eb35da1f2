// Stand-in for Minecraft 1.21.1's DimensionEffects (net.minecraft.client.render.DimensionEffects, intermediary class_5294).
package net.minecraft;

public abstract class class_5294 {
    public class_5294(float arg0, boolean arg1, class_5294.class_5401 arg2, boolean arg3, boolean arg4) {}
    protected class_5294() {}
    public class_5294.class_5401 method_29992() { return null; }  // getSkyType
    public static class class_5401 {
        public static class_5294.class_5401 field_25641;
    }
}
