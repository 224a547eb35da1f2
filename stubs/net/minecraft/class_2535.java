// Stand-in for Minecraft 1.21.1's ClientConnection (net.minecraft.network.ClientConnection, intermediary class_2535).
package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/** A connection. The stand-in has no socket: a packet sent through it goes nowhere. */
public class class_2535 extends SimpleChannelInboundHandler<class_2596<?>> {
    private final class_2598 side;
    private class_2561 disconnectReason;

    public class_2535(class_2598 side) {
        this.side = side;
    }

    public class_2598 method_36122() { return side; }  // getSide

    public void method_10743(class_2596<?> packet) { method_52906(packet, null, true); }  // send

    public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush) {  // send
        if (callbacks != null) callbacks.method_45083();
    }

    public void method_10747(class_2561 reason) { this.disconnectReason = reason; }  // disconnect

    public boolean method_10758() { return disconnectReason == null; }  // isOpen

    public class_2561 method_10748() { return disconnectReason; }  // getDisconnectReason

    /** NeoForge's accessor for the Netty channel; the stand-in has none. */
    public Channel channel() { return null; }

    /** NeoForge's accessor: the remote address for logs ("local" without a channel). */
    public String getLoggableAddress(boolean logIps) {
        Channel channel = channel();
        if (channel == null || channel.remoteAddress() == null) return "local";
        return logIps ? channel.remoteAddress().toString() : "IP hidden";
    }

    public void method_10770(ChannelHandlerContext context, class_2596<?> packet) {  // channelRead0
    }

    /** Netty's entry point: a packet read from the channel. */
    @Override
    protected void channelRead0(ChannelHandlerContext context, class_2596<?> packet) throws Exception {
        method_10770(context, packet);
    }
}
