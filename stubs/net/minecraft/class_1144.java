// Stand-in for Minecraft 1.21.1's SoundManager (net.minecraft.client.sound.SoundManager, intermediary class_1144).
package net.minecraft;

public class class_1144 {
    public class_1140 field_5590;  // soundSystem
    public class_1144(class_315 arg0) {}
    protected class_1144() {}
    public void method_4872(class_1113 arg0, int arg1) {}  // play
    public void method_4873(class_1113 arg0) {}  // play
    public boolean method_4877(class_1113 arg0) { return false; }  // isPlaying
    public void method_4881() {}  // stopAll
}
