// Stand-in for Minecraft 1.21.1's RenderLayers (net.minecraft.client.render.RenderLayers, intermediary class_4696).
package net.minecraft;

public class class_4696 {
    public static class_1921 method_23678(class_1799 arg0, boolean arg1) { return null; }  // getItemLayer
}
