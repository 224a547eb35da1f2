// Stand-in for Minecraft 1.21.1's ScreenHandlerContext (net.minecraft.screen.ScreenHandlerContext, intermediary class_3914).
package net.minecraft;

public interface class_3914 {
    public static class_3914 method_17392(class_1937 arg0, class_2338 arg1) { return null; }  // create
    public default void method_17393(java.util.function.BiConsumer arg0) {}  // run
}
