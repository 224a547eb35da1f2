// Stand-in for Minecraft 1.21.1's Sprite (net.minecraft.client.texture.Sprite, intermediary class_1058).
package net.minecraft;

public class class_1058 {
    protected class_1058() {}
    public float method_4570(float arg0) { return 0; }  // getFrameV
    public float method_4575() { return 0; }  // getMaxV
    public float method_4577() { return 0; }  // getMaxU
    public float method_4580(float arg0) { return 0; }  // getFrameU
    public class_2960 method_45852() { return null; }  // getAtlasId
    public float method_4593() { return 0; }  // getMinV
    public float method_4594() { return 0; }  // getMinU
}
