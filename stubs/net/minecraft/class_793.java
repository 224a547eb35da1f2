// Stand-in for Minecraft 1.21.1's JsonUnbakedModel (net.minecraft.client.render.model.json.JsonUnbakedModel, intermediary class_793).
package net.minecraft;

public class class_793 {
    protected class_793() {}
    public java.util.List method_3434() { return null; }  // getOverrides
}
