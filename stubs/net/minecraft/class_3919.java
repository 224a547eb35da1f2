// Stand-in for Minecraft 1.21.1's ArrayPropertyDelegate (net.minecraft.screen.ArrayPropertyDelegate, intermediary class_3919).
package net.minecraft;

public class class_3919 implements class_3913 {
    public class_3919(int arg0) {}
    protected class_3919() {}
}
