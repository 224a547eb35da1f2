package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.fabric.FabricServerHost;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric start as the host example runs it: the loader's metadata, the mod's mixins, the main
 * entrypoint, the server and its console, with a feature config that turns one drop off.
 */
class FabricStartTest {
    private static final Path CONFIG = Path.of("config/brecher_backport/features.json");

    @Test
    void startRunsToTheConsoleAndTheDropOffConfigTurnsFeaturesOff() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"drops\": {\"garden_awakens\": false}}");

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        PrintStream both = new PrintStream(tee(output, out), true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            FabricServerHost.run(Path.of("src/fabric/resources"), false, null,
                    new BufferedReader(new StringReader(String.join("\n", "brecherbackport features", "stopwatch create",
                            "setblock 0 64 0 brecher_backport:pale_oak_planks", "setblock 0 65 0 brecher_backport:none",
                            "summon brecher_backport:copper_golem 0 64 0"))));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String log = output.toString(StandardCharsets.UTF_8);

        Matcher counts = Pattern.compile("Brecher's Backport 1\\.0\\.0 on Fabric: (\\d+) of (\\d+) features enabled")
                .matcher(log);
        assertTrue(counts.find(), "the common start's summary line");
        int enabled = Integer.parseInt(counts.group(1));
        int declared = Integer.parseInt(counts.group(2));
        assertTrue(enabled > 0 && enabled < declared, "garden_awakens is off: " + enabled + " of " + declared);
        assertTrue(log.contains("Done: "), "the server started and registered its commands");

        // The console answers with the header and one line per feature (as translation keys: the
        // mod's English text comes from data generation).
        assertEquals(1, occurrences(log, "commands.brecher_backport.features.header"));
        assertEquals(declared, occurrences(log, "commands.brecher_backport.features.line"));
        // An incomplete line gets Brigadier's error (each command's own: BackportCommandsTest).
        assertTrue(log.contains("Unknown or incomplete command"));
        // The mod's blocks and entity types are in the registries under brecher_backport: ids.
        assertTrue(log.contains("commands.setblock.success"));
        assertTrue(log.contains("argument.block.id.invalid"));
        assertTrue(log.contains("commands.summon.success"));
        assertTrue(log.contains("Stopping the server"));

        // The start completed the config file with every feature, keeping the drop setting.
        var written = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals(declared, written.getAsJsonObject("features").size());
        assertEquals(false, written.getAsJsonObject("drops").get("garden_awakens").getAsBoolean());
    }

    @AfterAll
    static void removeConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    private static int occurrences(String text, String needle) {
        int count = 0;
        for (int at = text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length())) count++;
        return count;
    }

    private static OutputStream tee(ByteArrayOutputStream first, PrintStream second) {
        return new OutputStream() {
            @Override
            public void write(int b) {
                first.write(b);
                second.write(b);
            }
        };
    }
}
