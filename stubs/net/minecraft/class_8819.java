// Stand-in for Minecraft 1.21.1's WorldLoadingState (net.minecraft.client.network.WorldLoadingState, intermediary class_8819).
package net.minecraft;

public class class_8819 {
    public class_8819(class_746 arg0, class_638 arg1, class_761 arg2) {}
    protected class_8819() {}
    public boolean method_54136() { return false; }  // isReady
}
