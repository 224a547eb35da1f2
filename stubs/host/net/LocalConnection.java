// Stand-in for the network between a game client and a server (the Netty pipeline with its packet codecs), in one process.
package host.net;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7648;
import net.minecraft.class_8605;
import net.minecraft.class_8610;
import net.minecraft.class_8674;
import net.minecraft.class_8675;
import net.minecraft.class_8710;
import net.minecraft.class_8791;
import net.minecraft.class_8792;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * One client joined to one server, both in this process. Each side has its end of the connection
 * (a {@link class_2535}, with a channel that closes with it) and its current packet listener: the
 * configuration handlers first, then the play handlers. A custom payload sent through either end
 * is written to a byte buffer with the codec the loader's networking ({@link Networking}) registered
 * for its phase and direction, queued, and read back on the other side with the codec registered
 * there, then handed to the receiver the mod registered on that side. Packets travel when
 * {@link #flush()} delivers the queue, as a network delivers them later than they are sent. Other
 * packets go nowhere.
 *
 * <p>The configuration phase runs the server's tasks (the loader queues the mods' tasks, on Fabric
 * through addOptionalTasks); the last one tells the client to finish configuration, the client
 * answers ready, and the server then puts the player into the world and the client enters play.
 */
public final class LocalConnection {
    /**
     * A loader's networking as the connection reaches it: the payload codecs and receivers the mods
     * registered through it, the configuration tasks it queues, and its connection events.
     */
    public interface Networking {
        /** The codec registered for payload {@code id} sent in this phase and direction, or null. */
        class_9139<?, ?> codec(boolean toServer, boolean play, class_8710.class_9154<?> id);

        /** Queues the loader's configuration tasks on a new connection, before the game's last one. */
        void configure(class_8610 listener);

        /**
         * Hands a received payload to the receiver registered on the side of {@code listener}, that
         * side's current packet listener (configuration or play, server or client).
         */
        void receive(LocalConnection connection, Object listener, class_8710 payload);

        /** The client has entered play. */
        void playStarted(LocalConnection connection);

        /** The connection has closed; each side was in play or still in configuration. */
        void closed(LocalConnection connection, boolean serverInPlay, boolean clientInPlay);
    }

    /** Fabric API's networking: its payload type registries, global receivers and connection events. */
    public static final Networking FABRIC = new FabricNetworking();

    /** The game's last configuration task (JoinWorldTask). */
    private static final class_8605.class_8606 JOIN_WORLD = new class_8605.class_8606("join_world");

    /** What a frame on the wire is: a custom payload, or one of the phase changes. */
    private enum Kind { PAYLOAD, FINISH_CONFIGURATION, READY, GAME_JOIN }

    private record Frame(boolean toServer, Kind kind, byte[] bytes) {}

    private final Networking networking;
    private final MinecraftServer server;
    private final class_310 client;
    private final GameProfile profile;
    private final class_8792 clientData;
    private final End serverEnd = new End(class_2598.field_11941);
    private final End clientEnd = new End(class_2598.field_11942);
    private final Queue<Frame> wire = new ArrayDeque<>();
    private final class_8610 serverConfiguration;
    private final class_8674 clientConfiguration;
    private Object serverListener;
    private Object clientListener;
    private class_3222 player;
    private class_634 clientPlay;
    private boolean open = true;

    private final PacketSender serverConfigurationSender = new PacketSender() {
        @Override
        public void sendPacket(class_8710 payload) {
            serverConfiguration.method_14364(ServerConfigurationNetworking.createS2CPacket(payload));
        }

        @Override
        public void disconnect(class_2561 reason) {
            serverConfiguration.method_52396(reason);
        }
    };

    private final PacketSender serverPlaySender = new PacketSender() {
        @Override
        public void sendPacket(class_8710 payload) {
            ServerPlayNetworking.send(player, payload);
        }

        @Override
        public void disconnect(class_2561 reason) {
            player.field_13987.method_52396(reason);
        }
    };

    private final PacketSender clientConfigurationSender = new ClientSender(false);
    private final PacketSender clientPlaySender = new ClientSender(true);

    private LocalConnection(Networking networking, MinecraftServer server, class_310 client, GameProfile profile) {
        this.networking = networking;
        this.server = server;
        this.client = client;
        this.profile = profile;
        this.clientData = class_8792.method_53824(profile, false);
        this.serverConfiguration = new class_8610(server, serverEnd, clientData);
        this.clientConfiguration = new class_8674(client, clientEnd, new class_8675(profile));
        this.serverListener = serverConfiguration;
        this.clientListener = clientConfiguration;
    }

    /** {@link #connect(MinecraftServer, class_310, String, Networking)} through Fabric's networking. */
    public static LocalConnection connect(MinecraftServer server, class_310 client, String name) {
        return connect(server, client, name, FABRIC);
    }

    /**
     * Connects {@code client} to {@code server} as the player {@code name}, both through the loader's
     * {@code networking}, and starts the configuration phase; {@link #flush()} then carries it on.
     */
    public static LocalConnection connect(MinecraftServer server, class_310 client, String name, Networking networking) {
        GameProfile profile = new GameProfile(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
        LocalConnection connection = new LocalConnection(networking, server, client, profile);
        networking.configure(connection.serverConfiguration);
        connection.serverConfiguration.startConfiguration(connection.new JoinWorldTask());
        return connection;
    }

    /**
     * Delivers what is on the wire, in order, until nothing is left (answers included). A frame that
     * fails to decode or to handle closes the connection, as an exception in the game's pipeline does.
     */
    public void flush() {
        Frame frame;
        while (open && (frame = wire.poll()) != null) {
            try {
                if (frame.toServer()) {
                    receiveOnServer(frame);
                } else {
                    receiveOnClient(frame);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                close(class_2561.method_43469("disconnect.genericReason", "Internal Exception: " + e));
            }
        }
        wire.clear();
    }

    /** The server closes the connection with {@code reason} (a kick, or the server stopping). */
    public void disconnect(class_2561 reason) {
        serverEnd.method_10747(reason);
    }

    /** The client's sender of its current phase: what the client's networking sends through. */
    public PacketSender clientSender() {
        return clientListener == clientPlay ? clientPlaySender : clientConfigurationSender;
    }

    /** The client this connection joined. */
    public class_310 client() {
        return client;
    }

    /** The player on the server once the client has joined the world, else null. */
    public class_3222 player() {
        return player;
    }

    /** True while the connection is open. */
    public boolean isOpen() {
        return open;
    }

    /** Why the connection closed, or null while it is open. */
    public class_2561 disconnectReason() {
        return serverEnd.method_10748();
    }

    private void receiveOnServer(Frame frame) {
        switch (frame.kind()) {
            case PAYLOAD -> networking.receive(this, serverListener, decode(true, serverListener != serverConfiguration, frame.bytes()));
            case READY -> {
                // onReady: the join task is done; the player enters the world and the client is told.
                serverConfiguration.completeTask(JOIN_WORLD);
                player = new class_3222(server, server.method_30002(), profile, class_8791.method_53821());
                server.method_3760().method_14570(serverEnd, player, clientData);
                serverListener = player.field_13987;
                System.out.println(profile.getName() + " joined the game");
                send(false, Kind.GAME_JOIN, null);
            }
            default -> throw new IllegalStateException("A client does not send " + frame.kind());
        }
    }

    private void receiveOnClient(Frame frame) {
        switch (frame.kind()) {
            case PAYLOAD -> networking.receive(this, clientListener, decode(false, clientListener != clientConfiguration, frame.bytes()));
            case FINISH_CONFIGURATION -> {
                // The client switches to play and answers that it is ready.
                clientPlay = new class_634(client, clientEnd, new class_8675(profile));
                clientListener = clientPlay;
                networking.playStarted(this);
                send(true, Kind.READY, null);
            }
            case GAME_JOIN -> {
                client.field_1687 = new class_638(clientPlay, null, class_1937.field_25179, null, 0, 0, null, null, false, 0L);
                client.field_1724 = new class_746(client, client.field_1687, clientPlay, null, null, false, false);
            }
            default -> throw new IllegalStateException("A server does not send " + frame.kind());
        }
    }

    /** Writes a payload with the codec registered for the sender's phase and direction, and queues it. */
    private void sendPayload(boolean toServer, boolean play, class_8710 payload) {
        class_9139<Object, class_8710> codec = codec(toServer, play, payload.method_56479());
        class_2540 buffer = play ? new class_9129(Unpooled.buffer(), server.method_30611()) : new class_2540(Unpooled.buffer());
        buffer.method_10812(payload.method_56479().comp_2242());
        codec.encode(buffer, payload);
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        send(toServer, Kind.PAYLOAD, bytes);
    }

    private void send(boolean toServer, Kind kind, byte[] bytes) {
        if (open) wire.add(new Frame(toServer, kind, bytes));
    }

    /** Reads a payload with the codec this side registered for it; the whole frame must be read. */
    private class_8710 decode(boolean toServer, boolean play, byte[] bytes) {
        class_2540 buffer = play ? new class_9129(Unpooled.wrappedBuffer(bytes), server.method_30611()) : new class_2540(Unpooled.wrappedBuffer(bytes));
        class_2960 id = buffer.method_10810();
        class_8710 payload = codec(toServer, play, new class_8710.class_9154<>(id)).decode(buffer);
        if (buffer.readableBytes() > 0) {
            throw new DecoderException("Payload " + id + " was larger than expected, found " + buffer.readableBytes() + " bytes extra");
        }
        return payload;
    }

    @SuppressWarnings("unchecked")
    private class_9139<Object, class_8710> codec(boolean toServer, boolean play, class_8710.class_9154<?> id) {
        class_9139<?, ?> codec = networking.codec(toServer, play, id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id + " is not registered for " + (play ? "play " : "configuration ") + (toServer ? "C2S" : "S2C"));
        }
        return (class_9139<Object, class_8710>) codec;
    }

    @SuppressWarnings("unchecked")
    private static <H> H handler(Object handler) {
        return (H) handler;
    }

    /**
     * Closes both ends with {@code reason}; the loader's networking tells each side's listeners of it
     * as the game does, and the player leaves the server.
     */
    private void close(class_2561 reason) {
        if (!open) return;
        open = false;
        serverEnd.closed(reason);
        clientEnd.closed(reason);
        System.out.println(profile.getName() + " lost connection: " + reason.getString());
        boolean serverInPlay = serverListener != serverConfiguration;
        boolean clientInPlay = clientListener != clientConfiguration;
        networking.closed(this, serverInPlay, clientInPlay);
        if (serverInPlay) {
            server.method_3760().method_14611(player);
        }
        if (clientInPlay) {
            client.field_1724 = null;
            client.field_1687 = null;
        }
    }

    /**
     * One side's end of the connection: a custom-payload packet sent through it goes onto the wire.
     * Its channel closes when the connection does.
     */
    private final class End extends class_2535 {
        private final EmbeddedChannel channel = new EmbeddedChannel();

        End(class_2598 side) {
            super(side);
        }

        @Override
        public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush) {  // send
            if (open && this == serverEnd && packet instanceof class_2658 custom) {
                sendPayload(false, serverListener != serverConfiguration, custom.comp_1646());
            } else if (open && this == clientEnd && packet instanceof class_2817 custom) {
                sendPayload(true, clientListener != clientConfiguration, custom.comp_1647());
            }
            super.method_52906(packet, callbacks, flush);
        }

        @Override
        public void method_10747(class_2561 reason) {  // disconnect
            close(reason);
        }

        @Override
        public Channel channel() {
            return channel;
        }

        void closed(class_2561 reason) {
            super.method_10747(reason);
            channel.close();
        }
    }

    /** The game's JoinWorldTask: tells the client to finish configuration. */
    private final class JoinWorldTask implements class_8605 {
        @Override
        public void method_52376(Consumer<class_2596<?>> sender) {
            send(false, Kind.FINISH_CONFIGURATION, null);
        }

        @Override
        public class_8605.class_8606 method_52375() {
            return JOIN_WORLD;
        }
    }

    /** What the client's networking sends through in one phase. */
    private final class ClientSender implements PacketSender {
        private final boolean play;

        ClientSender(boolean play) {
            this.play = play;
        }

        @Override
        public void sendPacket(class_8710 payload) {
            if (open) sendPayload(true, play, payload);
        }

        @Override
        public void disconnect(class_2561 reason) {
            clientEnd.method_10747(reason);
        }
    }

    /** Fabric API's networking, as Fabric's connection handlers reach it. */
    private static final class FabricNetworking implements Networking {
        @Override
        public class_9139<?, ?> codec(boolean toServer, boolean play, class_8710.class_9154<?> id) {
            PayloadTypeRegistryImpl<?> registry = toServer
                    ? (play ? PayloadTypeRegistryImpl.PLAY_C2S : PayloadTypeRegistryImpl.CONFIGURATION_C2S)
                    : (play ? PayloadTypeRegistryImpl.PLAY_S2C : PayloadTypeRegistryImpl.CONFIGURATION_S2C);
            return registry.get(id);
        }

        @Override
        public void configure(class_8610 listener) {
            // The mods' tasks join through addOptionalTasks (a mixin), as on Fabric.
        }

        @Override
        public void receive(LocalConnection connection, Object listener, class_8710 payload) {
            class_8710.class_9154<?> id = payload.method_56479();
            if (listener instanceof class_8610) {
                ServerConfigurationNetworking.ConfigurationPacketHandler<class_8710> handler = handler(ServerConfigurationNetworking.RECEIVERS.get(id));
                if (handler != null) handler.receive(payload, connection.new ServerConfigurationContext());
            } else if (listener instanceof class_3244) {
                ServerPlayNetworking.PlayPayloadHandler<class_8710> handler = handler(ServerPlayNetworking.RECEIVERS.get(id));
                if (handler != null) handler.receive(payload, connection.new ServerPlayContext());
            } else if (listener instanceof class_8674) {
                ClientConfigurationNetworking.ConfigurationPayloadHandler<class_8710> handler = handler(ClientConfigurationNetworking.RECEIVERS.get(id));
                if (handler != null) handler.receive(payload, connection.new ClientConfigurationContext());
            } else {
                ClientPlayNetworking.PlayPayloadHandler<class_8710> handler = handler(ClientPlayNetworking.RECEIVERS.get(id));
                if (handler != null) handler.receive(payload, connection.new ClientPlayContext());
            }
        }

        @Override
        public void playStarted(LocalConnection connection) {
            ClientPlayNetworking.setSender(connection.clientPlaySender);
        }

        @Override
        public void closed(LocalConnection connection, boolean serverInPlay, boolean clientInPlay) {
            if (serverInPlay) {
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection.player.field_13987, connection.server);
            } else {
                ServerConfigurationConnectionEvents.DISCONNECT.invoker().onConfigureDisconnect(connection.serverConfiguration, connection.server);
            }
            if (clientInPlay) {
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection.clientPlay, connection.client);
                ClientPlayNetworking.setSender(null);
            } else {
                ClientConfigurationConnectionEvents.DISCONNECT.invoker().onConfigurationDisconnect(connection.clientConfiguration, connection.client);
            }
        }
    }

    private final class ServerConfigurationContext implements ServerConfigurationNetworking.Context {
        @Override
        public MinecraftServer server() { return server; }

        @Override
        public class_8610 networkHandler() { return serverConfiguration; }

        @Override
        public PacketSender responseSender() { return serverConfigurationSender; }
    }

    private final class ServerPlayContext implements ServerPlayNetworking.Context {
        @Override
        public MinecraftServer server() { return server; }

        @Override
        public class_3222 player() { return player; }

        @Override
        public PacketSender responseSender() { return serverPlaySender; }
    }

    private final class ClientConfigurationContext implements ClientConfigurationNetworking.Context {
        @Override
        public class_310 client() { return client; }

        @Override
        public class_8674 networkHandler() { return clientConfiguration; }

        @Override
        public PacketSender responseSender() { return clientConfigurationSender; }
    }

    private final class ClientPlayContext implements ClientPlayNetworking.Context {
        @Override
        public class_310 client() { return client; }

        @Override
        public class_746 player() { return client.field_1724; }

        @Override
        public PacketSender responseSender() { return clientPlaySender; }
    }
}
