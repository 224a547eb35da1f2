// Stand-in for Minecraft 1.21.1's Window (net.minecraft.client.util.Window, intermediary class_1041).
package net.minecraft;

/** The game window; its size is kept, nothing is shown. */
public final class class_1041 implements AutoCloseable {
    private final long handle;
    private int framebufferWidth;
    private int framebufferHeight;
    private int scaledWidth;
    private int scaledHeight;
    private boolean fullscreen;

    public class_1041(long handle, int width, int height) {
        this.handle = handle;
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        this.scaledWidth = width;
        this.scaledHeight = height;
    }

    public long method_4490() { return handle; }  // getHandle
    public int method_4489() { return framebufferWidth; }  // getFramebufferWidth
    public int method_4506() { return framebufferHeight; }  // getFramebufferHeight
    public int method_4486() { return scaledWidth; }  // getScaledWidth
    public int method_4502() { return scaledHeight; }  // getScaledHeight
    public boolean method_4498() { return fullscreen; }  // isFullscreen

    @Override
    public void close() {}
}
