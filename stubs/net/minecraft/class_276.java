// Stand-in for Minecraft 1.21.1's Framebuffer (net.minecraft.client.gl.Framebuffer, intermediary class_276).
package net.minecraft;

/** An off-screen render target of a given size. */
public abstract class class_276 {
    public int field_1482;  // textureWidth
    public int field_1481;  // textureHeight

    public class_276(boolean useDepth) {}
}
