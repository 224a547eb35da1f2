// Stand-in for Minecraft 1.21.1's ScreenHandlerProvider (net.minecraft.client.gui.screen.ingame.ScreenHandlerProvider, intermediary class_3936).
package net.minecraft;

/** A screen that shows a screen handler. */
public interface class_3936<T extends class_1703> {
    T method_17577();  // getScreenHandler
}
