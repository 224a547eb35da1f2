// Stand-in for Minecraft 1.21.1's ServerConfigurationNetworkHandler (net.minecraft.server.network.ServerConfigurationNetworkHandler, intermediary class_8610).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_8610 extends class_8609 {
    public class_8610(MinecraftServer server, class_2535 connection, class_8792 clientData) {
        super(server, connection, clientData);
    }
}
