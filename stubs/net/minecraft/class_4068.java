// Stand-in for Minecraft 1.21.1's Drawable (net.minecraft.client.gui.Drawable, intermediary class_4068).
package net.minecraft;

/** Something that draws itself each frame. */
@FunctionalInterface
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);  // render
}
