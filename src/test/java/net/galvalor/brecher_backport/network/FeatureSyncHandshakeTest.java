package net.galvalor.brecher_backport.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import host.fabric.FabricServerHost;
import host.net.LocalConnection;
import net.minecraft.class_156;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * A client joining a server over the host's connection: the feature-state handshake of the
 * configuration phase (accepted, rejected, timed out) and the in-world game-rule editor's payloads
 * in play, each through its codec and the mod's handlers.
 */
class FeatureSyncHandshakeTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void handshakeAndGameRuleEditorPayloads() throws Exception {
        FabricServerHost.callInside(RESOURCES, true, FeatureSyncHandshakeTest.class, "body", new Class<?>[0]);
    }

    static void body() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, true);
        class_310 client = class_310.method_1551();

        // Accepted, play and rejected: the steps both loaders take (FeatureSyncSteps).
        LocalConnection joined = FeatureSyncSteps.accepted(() -> LocalConnection.connect(server, client, "Alex"));
        FeatureSyncSteps.gameRuleEditor(server, client, joined);
        FeatureSyncSteps.rejected(LocalConnection.connect(server, client, "Steve"));

        // Timed out: the state is sent but the answer is still on the wire when the watchdog's
        // deadline passes; the server closes the connection and the late answer goes nowhere.
        LocalConnection silent = LocalConnection.connect(server, client, "Noor");
        FeatureSyncWatchdog.tick(class_156.method_658());
        assertTrue(silent.isOpen());
        FeatureSyncWatchdog.tick(class_156.method_658() + FeatureSyncLogic.TIMEOUT_MILLIS);
        assertFalse(silent.isOpen());
        assertEquals(FeatureSyncLogic.TIMEOUT_KEY, ((class_2588) silent.disconnectReason().method_10851()).method_11022());
        silent.flush();
        assertNull(silent.player());
        assertEquals(0, FeatureSyncWatchdog.pendingCountForTests());
    }
}
