// Stand-in for Minecraft 1.21.1's TextRenderLayerSet (net.minecraft.client.font.TextRenderLayerSet, intermediary class_8538).
package net.minecraft;

public class class_8538 {
    public class_1921 method_51642(class_327.class_6415 arg0) { return null; }  // getRenderLayer
    public static class_8538 method_51643(class_2960 arg0) { return null; }  // of
}
