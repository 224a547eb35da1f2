// Stand-in for Minecraft 1.21.1's AnimationState (net.minecraft.entity.AnimationState, intermediary class_7094).
package net.minecraft;

public class class_7094 {
    public void method_41322(int arg0) {}  // start
    public void method_41324(int arg0) {}  // startIfNotRunning
    public void method_41325() {}  // stop
    public boolean method_41327() { return false; }  // isRunning
    public void method_45317(boolean arg0, int arg1) {}  // setRunning
}
