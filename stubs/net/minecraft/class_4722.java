// Stand-in for Minecraft 1.21.1's TexturedRenderLayers (net.minecraft.client.render.TexturedRenderLayers, intermediary class_4722).
package net.minecraft;

public class class_4722 {
    public static class_2960 field_21708;
    public static java.util.Map field_21712;
    public static java.util.Map field_40515;
}
