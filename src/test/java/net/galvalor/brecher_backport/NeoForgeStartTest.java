package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

import host.neoforge.NeoForgeServerHost;

import org.junit.jupiter.api.Test;

/** The NeoForge server start as the host example runs it, with the default feature config. */
class NeoForgeStartTest {
    @Test
    void startRunsToTheConsoleWithEveryDefaultFeature() throws Exception {
        Files.deleteIfExists(Path.of("config/brecher_backport/features.json"));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        PrintStream both = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                output.write(b);
                out.write(b);
            }
        }, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            NeoForgeServerHost.run(Path.of("src/neoforge/resources"), false, null,
                    new BufferedReader(new StringReader("brecherbackport features\n")));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String log = output.toString(StandardCharsets.UTF_8);

        Matcher counts = Pattern.compile("Brecher's Backport 1\\.0\\.0 on NeoForge: (\\d+) of (\\d+) features enabled")
                .matcher(log);
        assertTrue(counts.find(), "the common start's summary line");
        int declared = Integer.parseInt(counts.group(2));
        assertTrue(Integer.parseInt(counts.group(1)) > 0);
        assertTrue(log.contains("Done: "), "the server started and registered its commands");
        assertEquals(1, log.split("commands\\.brecher_backport\\.features\\.header", -1).length - 1);
        assertEquals(declared, log.split("commands\\.brecher_backport\\.features\\.line", -1).length - 1);
    }
}
