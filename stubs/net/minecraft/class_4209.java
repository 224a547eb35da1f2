// Stand-in for Minecraft 1.21.1's DebugInfoSender (net.minecraft.server.network.DebugInfoSender, intermediary class_4209).
package net.minecraft;

/** Sends debug renderer data to clients; outside development builds it sends nothing (as here). */
public final class class_4209 {
    private class_4209() {
    }

    public static void method_19774(class_1309 entity) {  // sendBrainDebugData
    }
}
