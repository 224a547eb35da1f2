// Stand-in for the network between a game client and a server (the Netty pipeline with its packet codecs), in one process.
package host.net;

import io.netty.buffer.Unpooled;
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
 * (a {@link class_2535}) and its current packet listener: the configuration handlers first, then
 * the play handlers. A custom payload is written to a byte buffer with the codec registered for its
 * phase and direction ({@link PayloadTypeRegistryImpl}), queued, and read back on the other side
 * with the codec registered there, then handed to the receiver the mod registered on that side
 * (Fabric's configuration and play networking). Packets travel when {@link #flush()} delivers the
 * queue, as a network delivers them later than they are sent. Other packets go nowhere.
 *
 * <p>The configuration phase runs the server's tasks (the mods add theirs to addOptionalTasks);
 * the last one tells the client to finish configuration, the client answers ready, and the server
 * then puts the player into the world and the client enters play.
 */
public final class LocalConnection {
    /** The game's last configuration task (JoinWorldTask). */
    private static final class_8605.class_8606 JOIN_WORLD = new class_8605.class_8606("join_world");

    /** What a frame on the wire is: a custom payload, or one of the phase changes. */
    private enum Kind { PAYLOAD, FINISH_CONFIGURATION, READY, GAME_JOIN }

    private record Frame(boolean toServer, Kind kind, byte[] bytes) {}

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

    private LocalConnection(MinecraftServer server, class_310 client, GameProfile profile) {
        this.server = server;
        this.client = client;
        this.profile = profile;
        this.clientData = class_8792.method_53824(profile, false);
        this.serverConfiguration = new class_8610(server, serverEnd, clientData);
        this.clientConfiguration = new class_8674(client, clientEnd, new class_8675(profile));
        this.serverListener = serverConfiguration;
        this.clientListener = clientConfiguration;
    }

    /**
     * Connects {@code client} to {@code server} as the player {@code name} and starts the
     * configuration phase; {@link #flush()} then carries it on.
     */
    public static LocalConnection connect(MinecraftServer server, class_310 client, String name) {
        GameProfile profile = new GameProfile(java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
        LocalConnection connection = new LocalConnection(server, client, profile);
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
            case PAYLOAD -> {
                if (serverListener == serverConfiguration) {
                    class_8710 payload = decode(PayloadTypeRegistryImpl.CONFIGURATION_C2S, new class_2540(Unpooled.wrappedBuffer(frame.bytes())));
                    ServerConfigurationNetworking.ConfigurationPacketHandler<class_8710> handler = handler(ServerConfigurationNetworking.RECEIVERS.get(payload.method_56479()));
                    if (handler != null) handler.receive(payload, new ServerConfigurationContext());
                } else {
                    class_8710 payload = decode(PayloadTypeRegistryImpl.PLAY_C2S, playBuffer(frame.bytes()));
                    ServerPlayNetworking.PlayPayloadHandler<class_8710> handler = handler(ServerPlayNetworking.RECEIVERS.get(payload.method_56479()));
                    if (handler != null) handler.receive(payload, new ServerPlayContext());
                }
            }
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
            case PAYLOAD -> {
                if (clientListener == clientConfiguration) {
                    class_8710 payload = decode(PayloadTypeRegistryImpl.CONFIGURATION_S2C, new class_2540(Unpooled.wrappedBuffer(frame.bytes())));
                    ClientConfigurationNetworking.ConfigurationPayloadHandler<class_8710> handler = handler(ClientConfigurationNetworking.RECEIVERS.get(payload.method_56479()));
                    if (handler != null) handler.receive(payload, new ClientConfigurationContext());
                } else {
                    class_8710 payload = decode(PayloadTypeRegistryImpl.PLAY_S2C, playBuffer(frame.bytes()));
                    ClientPlayNetworking.PlayPayloadHandler<class_8710> handler = handler(ClientPlayNetworking.RECEIVERS.get(payload.method_56479()));
                    if (handler != null) handler.receive(payload, new ClientPlayContext());
                }
            }
            case FINISH_CONFIGURATION -> {
                // The client switches to play and answers that it is ready.
                clientPlay = new class_634(client, clientEnd, new class_8675(profile));
                clientListener = clientPlay;
                ClientPlayNetworking.setSender(clientPlaySender);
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
        PayloadTypeRegistryImpl<?> registry = toServer
                ? (play ? PayloadTypeRegistryImpl.PLAY_C2S : PayloadTypeRegistryImpl.CONFIGURATION_C2S)
                : (play ? PayloadTypeRegistryImpl.PLAY_S2C : PayloadTypeRegistryImpl.CONFIGURATION_S2C);
        class_9139<Object, class_8710> codec = codec(registry, payload.method_56479());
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
    private static class_8710 decode(PayloadTypeRegistryImpl<?> registry, class_2540 buffer) {
        class_2960 id = buffer.method_10810();
        class_8710 payload = codec(registry, new class_8710.class_9154<>(id)).decode(buffer);
        if (buffer.readableBytes() > 0) {
            throw new DecoderException("Payload " + id + " was larger than expected, found " + buffer.readableBytes() + " bytes extra");
        }
        return payload;
    }

    @SuppressWarnings("unchecked")
    private static class_9139<Object, class_8710> codec(PayloadTypeRegistryImpl<?> registry, class_8710.class_9154<?> id) {
        class_9139<?, ? extends class_8710> codec = registry.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id + " is not registered in " + registry);
        }
        return (class_9139<Object, class_8710>) codec;
    }

    @SuppressWarnings("unchecked")
    private static <H> H handler(Object handler) {
        return (H) handler;
    }

    private class_9129 playBuffer(byte[] bytes) {
        return new class_9129(Unpooled.wrappedBuffer(bytes), server.method_30611());
    }

    /**
     * Closes both ends with {@code reason}; each side's current listener learns of it as the game's
     * do (the loaders' disconnect events), and the player leaves the server.
     */
    private void close(class_2561 reason) {
        if (!open) return;
        open = false;
        serverEnd.closed(reason);
        clientEnd.closed(reason);
        System.out.println(profile.getName() + " lost connection: " + reason.getString());
        if (serverListener instanceof class_3244 play) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(play, server);
            server.method_3760().method_14611(player);
        } else {
            ServerConfigurationConnectionEvents.DISCONNECT.invoker().onConfigureDisconnect(serverConfiguration, server);
        }
        if (clientListener == clientPlay) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientPlay, client);
            ClientPlayNetworking.setSender(null);
            client.field_1724 = null;
            client.field_1687 = null;
        } else {
            ClientConfigurationConnectionEvents.DISCONNECT.invoker().onConfigurationDisconnect(clientConfiguration, client);
        }
    }

    /** One side's end of the connection: a payload packet sent through it goes onto the wire. */
    private final class End extends class_2535 {
        End(class_2598 side) {
            super(side);
        }

        @Override
        public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush) {  // send
            if (open && this == serverEnd && packet instanceof class_2658 custom) {
                sendPayload(false, serverListener != serverConfiguration, custom.comp_1646());
            }
            super.method_52906(packet, callbacks, flush);
        }

        @Override
        public void method_10747(class_2561 reason) {  // disconnect
            close(reason);
        }

        void closed(class_2561 reason) {
            super.method_10747(reason);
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
