// Stand-in for Minecraft 1.21.1's SoundSystem (net.minecraft.client.sound.SoundSystem, intermediary class_1140).
package net.minecraft;

public class class_1140 {
    public java.util.Map field_18950;  // sources
    public class_315 field_5555;  // settings
    public class_1140(class_1144 arg0, class_315 arg1, class_5912 arg2) {}
    protected class_1140() {}
}
