// Stand-in for Minecraft 1.21.1's LoomScreenHandler (net.minecraft.screen.LoomScreenHandler, intermediary class_1726).
package net.minecraft;

public class class_1726 extends class_1703 {
    public class_1726(int arg0, class_1661 arg1) {}
    public class_1726(int arg0, class_1661 arg1, class_3914 arg2) {}
    protected class_1726() {}
    public java.util.List method_43706() { return null; }  // getBannerPatterns
    public int method_7647() { return 0; }  // getSelectedPattern
}
