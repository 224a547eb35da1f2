// Stand-in for Minecraft 1.21.1's PropertyDelegate (net.minecraft.screen.PropertyDelegate, intermediary class_3913).
package net.minecraft;

public interface class_3913 {
    public default int method_17389() { return 0; }  // size
    public default int method_17390(int arg0) { return 0; }  // get
    public default void method_17391(int arg0, int arg1) {}  // set
}
