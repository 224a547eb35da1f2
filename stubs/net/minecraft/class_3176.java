// Stand-in for Minecraft 1.21.1's MinecraftDedicatedServer (net.minecraft.server.dedicated.MinecraftDedicatedServer, intermediary class_3176).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A dedicated server: its levels are made when it is set up. */
public class class_3176 extends MinecraftServer implements class_2994 {
    private final class_3806 propertiesHandler;

    public class_3176(Thread serverThread, class_3806 propertiesHandler, class_5455.class_6890 registryManager) {
        super(serverThread, registryManager);
        this.propertiesHandler = propertiesHandler;
        method_3815(propertiesHandler.field_16817);
    }

    @Override
    public boolean method_3823() {  // setupServer
        method_3735();
        return true;
    }

    @Override
    public class_3806 method_16705() { return propertiesHandler; }  // getProperties

    @Override
    public boolean method_3812() { return propertiesHandler.field_16829; }  // areCommandBlocksEnabled
}
