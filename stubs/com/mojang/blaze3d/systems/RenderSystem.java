// Stand-in for blaze3d's RenderSystem (com.mojang.blaze3d.systems.RenderSystem), the game's OpenGL state wrapper.
package com.mojang.blaze3d.systems;

/** Keeps the render state the project reads back; there is no OpenGL context behind it. */
public final class RenderSystem {
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Thread renderThread;
    private static boolean blend;
    private static boolean depthTest;

    private RenderSystem() {}

    /** Marks the calling thread as the render thread, as the game does when it starts. */
    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }

    public static void resetTextureMatrix() {}

    public static void setShaderTexture(int texture, net.minecraft.class_2960 id) {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }
}
