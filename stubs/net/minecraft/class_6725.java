// Stand-in for Minecraft 1.21.1's VanillaSurfaceRules (net.minecraft.world.gen.surfacebuilder.VanillaSurfaceRules, intermediary class_6725).
package net.minecraft;

public class class_6725 {
    public static class_6686.class_6708 method_39134() { return null; }  // createOverworldSurfaceRule
}
