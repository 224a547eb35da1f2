// Stand-in for Minecraft 1.21.1's GameRenderer (net.minecraft.client.render.GameRenderer, intermediary class_757).
package net.minecraft;

public class class_757 {
    protected class_757() {}
    public class_4184 method_19418() { return null; }  // getCamera
    public org.joml.Matrix4f method_22973(double arg0) { return null; }  // getBasicProjectionMatrix
}
