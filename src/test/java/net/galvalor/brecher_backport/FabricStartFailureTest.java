package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.config.BackportConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A dedicated server whose feature config can't be read refuses to start. */
class FabricStartFailureTest {
    private static final Path CONFIG = Path.of("config/brecher_backport/features.json");

    @Test
    void malformedFeatureConfigStopsTheServerStart() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"features\": {\"ice_ball\": \"maybe\"}}");

        FabricServerHost.HostException failure = assertThrows(FabricServerHost.HostException.class,
                () -> FabricServerHost.run(Path.of("src/fabric/resources"), false, null,
                        new BufferedReader(new StringReader(""))));
        boolean configRefused = false;
        for (Throwable cause = failure; cause != null; cause = cause.getCause()) {
            // The mod runs in the host's class loader, so its exception class is matched by name.
            configRefused |= cause.getClass().getName().equals(BackportConfig.ConfigException.class.getName())
                    && cause.getMessage().contains("ice_ball");
        }
        assertTrue(configRefused, "the start failed for another reason: " + failure);
    }

    @AfterAll
    static void removeConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
    }
}
