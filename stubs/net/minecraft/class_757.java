// Stand-in for Minecraft 1.21.1's GameRenderer (net.minecraft.client.render.GameRenderer, intermediary class_757).
package net.minecraft;

/** Draws each frame; here it keeps the camera. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    protected class_757() {}

    public class_4184 method_19418() { return camera; }  // getCamera
    public org.joml.Matrix4f method_22973(double fov) { return null; }  // getBasicProjectionMatrix
}
