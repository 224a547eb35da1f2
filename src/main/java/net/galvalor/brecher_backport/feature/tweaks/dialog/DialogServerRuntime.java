/*
 * Keeps one DialogServerAuthority per server object, keyed by identity, and routes player events
 * to the authority of the server returned by the player's method_5682(). Calls for a server with
 * no started authority are silently dropped. The Result values from the authority are discarded.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.platform.Services;

/**
 * Thin runtime service around {@link DialogServerAuthority}. Each server
 * instance gets a distinct, independently closeable authority; platform layers
 * only forward connection facts and outbound sends.
 */
public final class DialogServerRuntime {
    private static final Map<MinecraftServer, DialogServerAuthority<class_3222>> AUTHORITIES = new IdentityHashMap<>();

    private DialogServerRuntime() {
    }

    public static synchronized void start(MinecraftServer server) {
        // Stopping first means a repeated start closes the old authority and its publish listener
        // instead of leaving it registered.
        stop(server);
        // Custom actions are only logged, recording whether a payload is present but not its
        // contents.
        AUTHORITIES.put(server, DialogServerAuthority.attach(
                Services.network()::sendToPlayer,
                (player, id, payload) -> Constants.LOG.debug(
                        "Received dialog custom action {} from {} (payload={})",
                        id, player.method_7334().getName(), payload.isPresent())));
    }

    public static synchronized Optional<DialogServerAuthority<class_3222>> authority(MinecraftServer server) {
        return Optional.ofNullable(AUTHORITIES.get(server));
    }

    public static void ready(class_3222 player) {
        authority(player.method_5682()).ifPresent(value -> value.ready(player));
    }

    public static void customAction(class_3222 player, DialogCustomActionPayload payload) {
        authority(player.method_5682()).ifPresent(value -> value.customAction(player, payload));
    }

    public static void disconnect(class_3222 player) {
        authority(player.method_5682()).ifPresent(value -> value.disconnect(player));
    }

    public static void replacePlayer(class_3222 previous, class_3222 replacement) {
        // Looks up the server through the replacement, so the move happens only if that server has
        // an authority.
        authority(replacement.method_5682())
                .ifPresent(value -> value.replacePlayer(previous, replacement));
    }

    public static synchronized void stop(MinecraftServer server) {
        DialogServerAuthority<class_3222> authority = AUTHORITIES.remove(server);
        if (authority != null) {
            authority.close();
        }
    }
}
