package net.galvalor.brecher_backport.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import host.net.LocalConnection;
import host.neoforge.NeoForgeServerHost;
import net.minecraft.class_156;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * A NeoForge client joining a NeoForge server over the host's connection: the feature-sync task
 * registered through RegisterConfigurationTasksEvent and the payloads of NeoForgeNetwork's registrar
 * (handshake accepted, rejected, timed out), and the game-rule editor's play payloads sent through
 * PacketDistributor.
 */
class NeoForgeFeatureSyncTest {
    private static final Path RESOURCES = Path.of("src/neoforge/resources");

    @Test
    void handshakeAndGameRuleEditorPayloads() throws Exception {
        NeoForgeServerHost.callInside(RESOURCES, true, NeoForgeFeatureSyncTest.class, "body", new Class<?>[0]);
    }

    static void body() throws Exception {
        MinecraftServer server = NeoForgeServerHost.startServer(RESOURCES, true);
        class_310 client = class_310.method_1551();

        // Accepted, play and rejected: the steps both loaders take (FeatureSyncSteps).
        LocalConnection joined = FeatureSyncSteps.accepted(() -> LocalConnection.connect(server, client, "Alex", NeoForgeServerHost.NETWORKING));
        FeatureSyncSteps.gameRuleEditor(server, client, joined);
        FeatureSyncSteps.rejected(LocalConnection.connect(server, client, "Steve", NeoForgeServerHost.NETWORKING));
        // The closed channel leaves no deadline pending.
        assertEquals(0, FeatureSyncWatchdog.pendingCountForTests());

        // Timed out: the NeoForge task's own timeout action closes a connection whose answer is
        // still on the wire when the deadline passes.
        LocalConnection silent = LocalConnection.connect(server, client, "Noor", NeoForgeServerHost.NETWORKING);
        FeatureSyncWatchdog.tick(class_156.method_658() + FeatureSyncLogic.TIMEOUT_MILLIS);
        assertFalse(silent.isOpen());
        assertEquals(FeatureSyncLogic.TIMEOUT_KEY, ((class_2588) silent.disconnectReason().method_10851()).method_11022());
        silent.flush();
        assertNull(silent.player());
    }
}
