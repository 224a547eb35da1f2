package net.galvalor.brecher_backport.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import host.net.LocalConnection;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.platform.Services;
import net.minecraft.class_1928;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5235;
import net.minecraft.class_7845;
import net.minecraft.server.MinecraftServer;

/** The handshake and play steps both loaders' feature-sync tests take, each over its own connection. */
final class FeatureSyncSteps {
    private FeatureSyncSteps() {
    }

    /**
     * Accepted: the task sends the state, the client applies it and acknowledges, the ack finishes
     * the task and the player joins the world. Answers the joined connection.
     */
    static LocalConnection accepted(Callable<LocalConnection> connect) throws Exception {
        LocalConnection joined;
        HostTestSupport.Captured log = HostTestSupport.captureErr();
        try (log) {
            joined = connect.call();
            joined.flush();
        }
        String lines = log.text();
        int started = lines.indexOf("Configuration task brecher_backport:feature_sync started");
        int synced = lines.indexOf("Feature state synced during configuration: " + CommonInit.features().enabledIds().size() + " of "
                + CommonInit.features().enabledIds().size() + " id(s) enabled");
        int finished = lines.indexOf("Configuration task brecher_backport:feature_sync acknowledged and finished");
        assertTrue(started >= 0 && synced > started && finished > synced, lines);
        assertTrue(joined.isOpen());
        assertNotNull(joined.player());
        assertEquals(CommonInit.features().enabledIds(), ClientFeatureState.current().enabledIds());
        return joined;
    }

    /**
     * Play: the editor's button opens the loading screen, whose request brings the server's values
     * back into the rules screen; the update (as the screen's Done sends it) changes the rule on the server.
     */
    static void gameRuleEditor(MinecraftServer server, class_310 client, LocalConnection joined) {
        server.method_3760().method_14582(joined.player().method_7334());
        class_4185 button = InWorldGameRuleEditorClient.addOptionsButton(new class_7845(0, 0), new class_437(null) {});
        button.method_25306();
        joined.flush();
        assertTrue(client.field_1755 instanceof class_5235, String.valueOf(client.field_1755));
        assertFalse(server.method_3767().method_8355(class_1928.field_19389));
        Services.clientPlayNetwork().sendToServer(new InWorldGameRuleUpdatePayload(List.of(new InWorldGameRuleEntry("keepInventory", "true"))));
        joined.flush();
        assertTrue(server.method_3767().method_8355(class_1928.field_19389));
    }

    /**
     * Rejected: an acknowledgement carrying another catalog's digest reaches the server first; the
     * server closes the connection with the digest mismatch and the task never finishes.
     */
    static void rejected(LocalConnection foreign) {
        foreign.clientSender().sendPacket(new FeatureSyncAckPayload(FeatureSyncPayload.SCHEMA, "0123456789abcdef"));
        foreign.flush();
        assertFalse(foreign.isOpen());
        assertEquals(FeatureSyncLogic.DIGEST_MISMATCH_KEY, ((class_2588) foreign.disconnectReason().method_10851()).method_11022());
        assertNull(foreign.player());
    }
}
