// Stand-in for Minecraft 1.21.1's BuiltBuffer (net.minecraft.client.render.BuiltBuffer, intermediary class_9801).
package net.minecraft;

public class class_9801 {
    protected class_9801() {}
}
