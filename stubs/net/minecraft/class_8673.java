// Stand-in for Minecraft 1.21.1's ClientCommonNetworkHandler (net.minecraft.client.network.ClientCommonNetworkHandler, intermediary class_8673).
package net.minecraft;

import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

/** The client's side of a connection, common to configuration and play (NeoForge adds ICommonPacketListener to it). */
public abstract class class_8673 implements ICommonPacketListener {
    protected final class_310 field_45588;  // client
    protected final class_2535 field_45589;  // connection

    protected class_8673(class_310 client, class_2535 connection, class_8675 connectionState) {
        this.field_45588 = client;
        this.field_45589 = connection;
    }

    public void method_52787(class_2596<?> packet) { field_45589.method_10743(packet); }  // sendPacket

    /** The connection (NeoForge's name). */
    @Override
    public class_2535 getConnection() { return field_45589; }

    /** NeoForge's addition: the client, whose thread runs the handlers' work. */
    @Override
    public java.util.concurrent.Executor getMainThreadEventLoop() { return field_45588; }
}
