// Stand-in for Minecraft 1.21.1's ServerStatHandler (net.minecraft.stat.ServerStatHandler, intermediary class_3442).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3442 extends class_3469 {
    private final MinecraftServer server;

    public class_3442(MinecraftServer server, java.io.File file) {
        this.server = server;
    }
}
