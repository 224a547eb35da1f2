// Stand-in for Minecraft 1.21.1's RenderTickCounter (net.minecraft.client.render.RenderTickCounter, intermediary class_9779).
package net.minecraft;

/** Tells how far into the current tick a frame is. */
public interface class_9779 {
    float method_60636();  // getLastFrameDuration

    float method_60637(boolean ignoreFreeze);  // getTickDelta
}
