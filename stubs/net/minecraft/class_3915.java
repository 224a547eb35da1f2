// Stand-in for Minecraft 1.21.1's Property (net.minecraft.screen.Property, intermediary class_3915).
package net.minecraft;

public class class_3915 {
    private int value;

    public static class_3915 method_17403() { return new class_3915(); }  // create
    public void method_17404(int value) { this.value = value; }  // set
    public int method_17407() { return this.value; }  // get
}
