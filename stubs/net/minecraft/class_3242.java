// Stand-in for Minecraft 1.21.1's ServerNetworkIo (net.minecraft.server.ServerNetworkIo, intermediary class_3242).
package net.minecraft;

import io.netty.channel.ChannelFuture;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** The server's listening channels and open connections; the stand-in listens on nothing. */
public class class_3242 {
    private final MinecraftServer server;
    private final List<ChannelFuture> field_14106 = Collections.synchronizedList(new ArrayList<>());  // channels
    private final List<class_2535> field_14103 = Collections.synchronizedList(new ArrayList<>());  // connections

    public class_3242(MinecraftServer server) {
        this.server = server;
    }

    public List<class_2535> method_14725() { return field_14103; }  // getConnections

    public void method_14356() {  // stop
        field_14106.clear();
    }
}
