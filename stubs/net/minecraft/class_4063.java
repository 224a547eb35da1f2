// Stand-in for Minecraft 1.21.1's CloudRenderMode (net.minecraft.client.option.CloudRenderMode, intermediary class_4063).
package net.minecraft;

/** How clouds are drawn. */
public enum class_4063 {
    field_18162,  // OFF
    field_18163,  // FAST
    field_18164  // FANCY
}
