// Stand-in for Minecraft 1.21.1's NarrationMessageBuilder (net.minecraft.client.gui.screen.narration.NarrationMessageBuilder, intermediary class_6382).
package net.minecraft;

/** Collects what the narrator says about an element. */
public interface class_6382 {
    void method_37034(class_6381 part, class_2561 text);  // put
}
