// Stand-in for Minecraft 1.21.1's Source (net.minecraft.client.sound.Source, intermediary class_4224).
package net.minecraft;

public class class_4224 {
    public class_4224(int arg0) {}
    protected class_4224() {}
    public void method_19647(float arg0) {}  // setVolume
}
