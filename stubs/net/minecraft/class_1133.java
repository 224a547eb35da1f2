// Stand-in for Minecraft 1.21.1's LanServerPinger (net.minecraft.client.network.LanServerPinger, intermediary class_1133).
package net.minecraft;

public class class_1133 extends Thread {
    public class_1133(java.lang.String arg0, java.lang.String arg1) {}
    protected class_1133() {}
}
