// Stand-in for Minecraft 1.21.1's ServerCommonNetworkHandler (net.minecraft.server.network.ServerCommonNetworkHandler, intermediary class_8609).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

/** The server's side of a connection, common to configuration and play (NeoForge adds ICommonPacketListener to it). */
public abstract class class_8609 implements ICommonPacketListener {
    protected final MinecraftServer field_45012;  // server
    protected final class_2535 field_45013;  // connection

    public class_8609(MinecraftServer server, class_2535 connection, class_8792 clientData) {
        this.field_45012 = server;
        this.field_45013 = connection;
    }

    /** NeoForge's addition: the connection this handler belongs to. */
    @Override
    public class_2535 getConnection() { return field_45013; }

    /** NeoForge's addition: the server, whose thread runs the handlers' work. */
    @Override
    public java.util.concurrent.Executor getMainThreadEventLoop() { return field_45012; }

    public void method_14364(class_2596<?> packet) { method_52391(packet, null); }  // sendPacket

    public void method_52391(class_2596<?> packet, class_7648 callbacks) {  // send
        field_45013.method_52906(packet, callbacks, true);
    }

    public void method_52396(class_2561 reason) {  // disconnect
        field_45013.method_10747(reason);
    }
}
