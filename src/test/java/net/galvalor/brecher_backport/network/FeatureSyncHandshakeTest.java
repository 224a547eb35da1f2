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

import host.fabric.FabricServerHost;
import host.net.LocalConnection;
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

        // Accepted: the task sends the state, the client applies it and acknowledges, the task
        // finishes and the player joins the world.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        LocalConnection joined;
        try {
            joined = LocalConnection.connect(server, client, "Alex");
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

        // Play: the editor's button opens the loading screen, whose request brings the server's
        // values back into the rules screen; the update changes the rule on the server.
        server.method_3760().method_14582(joined.player().method_7334());
        class_437 options = new class_437(null) {};
        class_4185 button = InWorldGameRuleEditorClient.addOptionsButton(new class_7845(0, 0), options);
        button.method_25306();
        joined.flush();
        assertTrue(client.field_1755 instanceof class_5235, String.valueOf(client.field_1755));
        assertFalse(server.method_3767().method_8355(class_1928.field_19389));
        // The rules screen sends the changed rules as its Done does.
        Services.clientPlayNetwork().sendToServer(new InWorldGameRuleUpdatePayload(List.of(new InWorldGameRuleEntry("keepInventory", "true"))));
        joined.flush();
        assertTrue(server.method_3767().method_8355(class_1928.field_19389));

        // Rejected: an acknowledgement carrying another catalog's digest reaches the server first;
        // the server closes the connection with the digest mismatch and the task never finishes.
        LocalConnection foreign = LocalConnection.connect(server, client, "Steve");
        foreign.clientSender().sendPacket(new FeatureSyncAckPayload(FeatureSyncPayload.SCHEMA, "0123456789abcdef"));
        foreign.flush();
        assertFalse(foreign.isOpen());
        assertEquals(FeatureSyncLogic.DIGEST_MISMATCH_KEY, ((class_2588) foreign.disconnectReason().method_10851()).method_11022());
        assertNull(foreign.player());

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
