package net.galvalor.brecher_backport.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import host.net.LocalConnection;
import host.neoforge.NeoForgeServerHost;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.platform.Services;
import net.minecraft.class_156;
import net.minecraft.class_1928;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5235;
import net.minecraft.class_7845;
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

        // Accepted: the task sends the state, the client applies it and replies, the ack finishes
        // the task and the player joins the world.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        LocalConnection joined;
        try {
            joined = LocalConnection.connect(server, client, "Alex", NeoForgeServerHost.NETWORKING);
            joined.flush();
        } finally {
            System.setErr(err);
        }
        String lines = log.toString(StandardCharsets.UTF_8);
        int started = lines.indexOf("Configuration task brecher_backport:feature_sync started");
        int synced = lines.indexOf("Feature state synced during configuration: " + CommonInit.features().enabledIds().size() + " of "
                + CommonInit.features().enabledIds().size() + " id(s) enabled");
        int finished = lines.indexOf("Configuration task brecher_backport:feature_sync acknowledged and finished");
        assertTrue(started >= 0 && synced > started && finished > synced, lines);
        assertTrue(joined.isOpen());
        assertNotNull(joined.player());
        assertEquals(CommonInit.features().enabledIds(), ClientFeatureState.current().enabledIds());

        // Play: the editor's request goes to the server, whose values come back into the rules
        // screen; the update (as the screen's Done sends it) changes the rule on the server.
        server.method_3760().method_14582(joined.player().method_7334());
        class_4185 button = InWorldGameRuleEditorClient.addOptionsButton(new class_7845(0, 0), new class_437(null) {});
        button.method_25306();
        joined.flush();
        assertTrue(client.field_1755 instanceof class_5235, String.valueOf(client.field_1755));
        assertFalse(server.method_3767().method_8355(class_1928.field_19389));
        Services.clientPlayNetwork().sendToServer(new InWorldGameRuleUpdatePayload(List.of(new InWorldGameRuleEntry("keepInventory", "true"))));
        joined.flush();
        assertTrue(server.method_3767().method_8355(class_1928.field_19389));

        // Rejected: an ack carrying another catalog's digest closes the connection with the
        // mismatch; the task never finishes, and the closed channel leaves no deadline pending.
        LocalConnection foreign = LocalConnection.connect(server, client, "Steve", NeoForgeServerHost.NETWORKING);
        foreign.clientSender().sendPacket(new FeatureSyncAckPayload(FeatureSyncPayload.SCHEMA, "0123456789abcdef"));
        foreign.flush();
        assertFalse(foreign.isOpen());
        assertEquals(FeatureSyncLogic.DIGEST_MISMATCH_KEY, ((class_2588) foreign.disconnectReason().method_10851()).method_11022());
        assertNull(foreign.player());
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
