// Stand-in for Minecraft 1.21.1's JukeboxManager (net.minecraft.block.jukebox.JukeboxManager, intermediary class_9794).
package net.minecraft;

public class class_9794 {
    public class_9794(class_9794.class_9795 arg0, class_2338 arg1) {}
    protected class_9794() {}
    public boolean method_60754() { return false; }  // isPlaying
    public void method_60755(class_1936 arg0, class_2680 arg1) {}  // stopPlaying
    public class_9793 method_60759() { return null; }  // getSong
    public void method_60760(class_1936 arg0, class_2680 arg1) {}  // tick
    public long method_60761() { return 0; }  // getTicksSinceSongStarted
    public static class class_9795 {
    }
}
