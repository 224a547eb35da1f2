// Stand-in for Minecraft 1.21.1's IntegratedServer (net.minecraft.server.integrated.IntegratedServer, intermediary class_1132).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server a client runs for its own world. */
public class class_1132 extends MinecraftServer {
    private class_1133 field_5519;  // lanPinger
    private int field_5522 = -1;  // lanPort

    public class_1132(Thread serverThread, class_5455.class_6890 registryManager) {
        super(serverThread, registryManager);
    }

    @Override
    public boolean method_3823() {  // setupServer
        method_3735();
        return true;
    }

    @Override
    public boolean method_19466(com.mojang.authlib.GameProfile profile) { return true; }  // isHost
}
