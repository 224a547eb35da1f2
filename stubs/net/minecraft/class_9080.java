// Stand-in for Minecraft 1.21.1's LayeredDrawer (net.minecraft.client.gui.LayeredDrawer, intermediary class_9080).
package net.minecraft;

/** Draws the HUD as a stack of layers. */
public class class_9080 {
    public class_9080() {}

    /** One HUD layer. */
    @FunctionalInterface
    public interface class_9081 {
        void render(class_332 context, class_9779 tickCounter);
    }
}
