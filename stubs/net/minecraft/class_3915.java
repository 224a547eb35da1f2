// Stand-in for Minecraft 1.21.1's Property (net.minecraft.screen.Property, intermediary class_3915).
package net.minecraft;

public class class_3915 {
    public static class_3915 method_17403() { return null; }  // create
    public void method_17404(int arg0) {}  // set
    public int method_17407() { return 0; }  // get
}
