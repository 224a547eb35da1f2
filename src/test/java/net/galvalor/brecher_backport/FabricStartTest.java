/*
 * Starts the Fabric host's server in-process under chosen configs and checks what the mod did.
 * Some tests call FabricServerHost.run with a scripted console reader and parse the captured
 * standard output. Others use callInside to run one of this class's static methods by name inside
 * the host, where that method starts the server itself and inspects registries, loaded trades or
 * the climate table. The tests share the feature config at HostTestSupport.CONFIG in the working
 * directory. A test must write it before the start, because the start reads it, and removeConfig
 * deletes it after all tests.
 */
package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import host.DataGenHosts;
import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.config.BiomeAbundance;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome.PaleGardenClimate;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;
import net.minecraft.class_1299;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6554;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric start as the host example runs it: the loader's metadata, the mod's mixins, the main
 * entrypoint, the server and its console, with a feature config that turns one drop off; and a
 * dedicated server whose feature config can't be read refusing to start.
 */
class FabricStartTest {
    @Test
    void startRunsToTheConsoleAndTheDropOffConfigTurnsFeaturesOff() throws Exception {
        // Written before the start because the start reads it; only the garden_awakens drop is
        // set, and every other feature keeps its default.
        HostTestSupport.writeConfig("{\"drops\": {\"garden_awakens\": false}}");

        HostTestSupport.Captured output = HostTestSupport.captureOutAndErr();
        // Try-with-resources puts System.out and System.err back even if the run throws; the
        // captured text can still be read after close.
        try (output) {
            // Each console line is scripted for an assertion below: features gives the header and
            // per-feature lines, stopwatch create gives the incomplete-command error, the two
            // setblocks give one success and one invalid id, and summon gives a success.
            FabricServerHost.run(Path.of("src/fabric/resources"), false, null,
                    new BufferedReader(new StringReader(String.join("\n", "brecherbackport features", "stopwatch create",
                            "setblock 0 64 0 brecher_backport:pale_oak_planks", "setblock 0 65 0 brecher_backport:none",
                            "summon brecher_backport:copper_golem 0 64 0"))));
        }
        String log = output.text();

        // For a line such as "3 of 10 features enabled", group 1 gives enabled = 3 and group 2
        // gives declared = 10.
        Matcher counts = Pattern.compile("Brecher's Backport 1\\.0\\.0 on Fabric: (\\d+) of (\\d+) features enabled")
                .matcher(log);
        assertTrue(counts.find(), "the common start's summary line");
        int enabled = Integer.parseInt(counts.group(1));
        int declared = Integer.parseInt(counts.group(2));
        // Both bounds are strict: turning one drop off must leave some features on and must not
        // leave all of them on.
        assertTrue(enabled > 0 && enabled < declared, "garden_awakens is off: " + enabled + " of " + declared);
        assertTrue(log.contains("Done: "), "the server started and registered its commands");

        // The console answers with the header and one line per feature (as translation keys: the
        // mod's English text comes from data generation).
        assertEquals(1, occurrences(log, "commands.brecher_backport.features.header"));
        // occurrences counts non-overlapping matches, so the line key appears exactly once per
        // declared feature.
        assertEquals(declared, occurrences(log, "commands.brecher_backport.features.line"));
        // A line carries the feature id, its drop's first version and the status: every feature
        // of garden_awakens (1.21.4) is off; of the other drops, only features that need one of
        // those are off, blocked by that dependency.
        Matcher lines = Pattern.compile("features\\.line\\[([a-z0-9_]+), ([0-9.]+), commands\\.brecher_backport\\.features\\.([a-z_]+)")
                .matcher(log);
        // gardenAwakens counts lines with version 1.21.4; off counts lines of any drop whose
        // status is not enabled.
        int gardenAwakens = 0;
        int off = 0;
        while (lines.find()) {
            String status = lines.group(3);
            if (lines.group(2).equals("1.21.4")) {
                gardenAwakens++;
                // startsWith accepts any status beginning with disabled, for example
                // disabled_by_dependency as well as disabled.
                assertTrue(status.startsWith("disabled"), lines.group());
            } else {
                assertTrue(status.equals("enabled") || status.equals("disabled_by_dependency"), lines.group());
            }
            if (!status.equals("enabled")) off++;
        }
        assertTrue(gardenAwakens > 0);
        assertEquals(declared - enabled, off);
        // An incomplete line gets Brigadier's error (each command's own: BackportCommandsTest).
        assertTrue(log.contains("Unknown or incomplete command"));
        // The mod's blocks and entity types are in the registries under brecher_backport: ids.
        assertTrue(log.contains("commands.setblock.success"));
        assertTrue(log.contains("argument.block.id.invalid"));
        assertTrue(log.contains("commands.summon.success"));
        assertTrue(log.contains("Stopping the server"));

        // The start completed the config file with every feature, keeping the drop setting.
        var written = JsonParser.parseString(Files.readString(HostTestSupport.CONFIG)).getAsJsonObject();
        // The features object holds one entry per declared feature, so its size must equal the
        // summary's declared count.
        assertEquals(declared, written.getAsJsonObject("features").size());
        assertEquals(false, written.getAsJsonObject("drops").get("garden_awakens").getAsBoolean());
    }

    @Test
    void startRegistersEveryDeclaredItemAndSoundUnderTheModsIds() throws Exception {
        // An empty parameter-type array selects the no-argument static method registries in this
        // class.
        FabricServerHost.callInside(Path.of("src/fabric/resources"), false, FabricStartTest.class, "registries", new Class<?>[0]);
    }

    static void registries() throws Exception {
        // The returned server is not needed here; the checks use only the catalog and the global
        // registries.
        FabricServerHost.startServer(Path.of("src/fabric/resources"), false);
        var catalog = ContentBootstrap.catalog();
        var items = catalog.entriesFor(class_7924.field_41197);
        var sounds = catalog.entriesFor(class_7924.field_41225);
        assertFalse(items.isEmpty());
        assertFalse(sounds.isEmpty());
        for (var item : items) {
            assertEquals(Constants.MOD_ID, item.id().method_12836());
            // assertSame checks identity: the object behind the catalog's holder must be the very
            // instance that the registry returns for that id.
            assertSame(item.holder().get(), class_7923.field_41178.method_10223(item.id()), item.id().toString());
        }
        // A few registrars declare their sounds under minecraft: ids; the rest are the mod's own.
        assertTrue(sounds.stream().anyMatch(sound -> sound.id().method_12836().equals(Constants.MOD_ID)));
        for (var sound : sounds) {
            assertSame(sound.holder().get(), class_7923.field_41172.method_10223(sound.id()), sound.id().toString());
        }
    }

    @Test
    void malformedFeatureConfigStopsTheServerStart() throws Exception {
        // withConfig removes the config in a finally block, so the malformed file does not reach
        // later tests.
        HostTestSupport.withConfig("{\"features\": {\"ice_ball\": \"maybe\"}}", () -> {
            // The empty reader gives no console lines; the config failure is expected to throw
            // before any would be read.
            FabricServerHost.HostException failure = assertThrows(FabricServerHost.HostException.class,
                    () -> FabricServerHost.run(Path.of("src/fabric/resources"), false, null,
                            new BufferedReader(new StringReader(""))));
            boolean configRefused = false;
            // The cause chain is searched, and |= keeps the result true once any link matches.
            for (Throwable cause = failure; cause != null; cause = cause.getCause()) {
                // The mod runs in the host's class loader, so its exception class is matched by name.
                configRefused |= cause.getClass().getName().equals(BackportConfig.ConfigException.class.getName())
                        && cause.getMessage().contains("ice_ball");
            }
            // Including failure in the message shows the actual exception when the config error
            // was not the cause.
            assertTrue(configRefused, "the start failed for another reason: " + failure);
        });
    }

    @AfterAll
    static void removeConfig() throws Exception {
        // This covers tests that call writeConfig without withConfig, namely the drop-off and
        // mannequin tests.
        HostTestSupport.removeConfig();
    }

    @Test
    void plainStartLoadsTheGeneratedTradesAndASetOffersTheItemsItsTradesWrite() throws Exception {
        // Runs generatedTrades inside the host, the same way registries is run.
        FabricServerHost.callInside(Path.of("src/fabric/resources"), false, FabricStartTest.class, "generatedTrades", new Class<?>[0]);
    }

    static void generatedTrades() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(Path.of("src/fabric/resources"), false);
        // The pack that data generation wrote is on the class path: every trade and set file decodes.
        Path pack = DataGenHosts.GENERATED.resolve("data/brecher_backport");
        // The snapshot is read after startServer returns, so it reflects the trades the start
        // loaded.
        DataDrivenTradeManager.Snapshot trades = DataDrivenTradeManager.current();
        // jsonFiles walks recursively, so files in subfolders count; each file on disk must have
        // produced exactly one decoded trade or set.
        assertEquals(jsonFiles(pack.resolve(DataDrivenTradeManager.TRADE_DIRECTORY)).size(), trades.trades().size());
        assertEquals(jsonFiles(pack.resolve(DataDrivenTradeManager.SET_DIRECTORY)).size(), trades.sets().size());

        // The wandering trader's uncommon set offers items that its trades' files give.
        String set = "spring_to_life/wandering_trader/uncommon";
        // The set file is read from disk to get both its trades list and its amount.
        JsonObject setFile = JsonParser.parseString(Files.readString(pack.resolve("trade_set/" + set + ".json"))).getAsJsonObject();
        Set<String> given = new HashSet<>();
        for (JsonElement trade : setFile.getAsJsonArray("trades")) {
            // Each entry in the set's trades array is parsed as an id, and the trade file under
            // villager_trade is located from that id.
            Path file = pack.resolve("villager_trade/" + class_2960.method_60654(trade.getAsString()).method_12832() + ".json");
            // given collects the gives.id of every listed trade; duplicates collapse in the
            // HashSet.
            given.add(JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("gives").get("id").getAsString());
        }
        // offers starts empty, so after addOffers its size is exactly what the set added.
        class_1916 offers = new class_1916();
        trades.addOffers(Constants.id(set), server.method_30002(), class_1299.field_17713.method_5883(server.method_30002()), offers);
        // The set adds exactly its amount of offers, not one per listed trade.
        assertEquals(setFile.get("amount").getAsInt(), offers.size());
        for (class_1914 offer : offers) {
            // Each offer's item must be one that some listed trade gives; the message lists the
            // allowed ids.
            assertTrue(given.contains(class_7923.field_41178.method_10221(offer.method_8250().method_7909()).toString()), given.toString());
        }
    }

    /**
     * Files.walk also returns the folder itself, but the .json suffix filter removes it;
     * try-with-resources closes the directory stream.
     */
    private static List<Path> jsonFiles(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(file -> file.toString().endsWith(".json")).toList();
        }
    }

    /**
     * The search resumes after each match, so matches never overlap: "aaaa" contains "aa" twice,
     * not three times.
     */
    private static int occurrences(String text, String needle) {
        int count = 0;
        for (int at = text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length())) count++;
        return count;
    }

    @Test
    void mannequinOffRefusesTheSummonCommandFromTheConsole() throws Exception {
        // Turns off only mannequin; the AfterAll method removes this config afterwards.
        HostTestSupport.writeConfig("{\"features\": {\"mannequin\": false}}");
        HostTestSupport.Captured output = HostTestSupport.captureOutAndErr();
        try (output) {
            // A single console line; after it the reader ends.
            FabricServerHost.run(Path.of("src/fabric/resources"), false, null,
                    new BufferedReader(new StringReader("summon brecher_backport:mannequin ~ ~ ~")));
        }
        // SummonCommandMannequinMixin refuses the command before the entity is created.
        assertTrue(output.text().contains("Mannequin is disabled"), output.text());
        // No success key may appear alongside the refusal, because the entity must never be
        // summoned.
        assertFalse(output.text().contains("commands.summon.success"));
    }

    @Test
    void expandedBiomeAbundanceReachesTheOverworldClimateTable() throws Exception {
        // worldgen.json sits next to features.json in the same config folder, so the start can
        // read both.
        Path worldgen = HostTestSupport.CONFIG.resolveSibling("worldgen.json");
        Files.createDirectories(worldgen.getParent());
        // Only pale_garden is set to expanded; schemaVersion is given as 1.
        Files.writeString(worldgen, "{\"schemaVersion\": 1, \"biomeAbundance\": {\"pale_garden\": \"expanded\"}}");
        // The finally block deletes worldgen.json even when the inside run fails, so later starts
        // do not read it.
        try {
            FabricServerHost.callInside(Path.of("src/fabric/resources"), false, FabricStartTest.class, "expandedClimate", new Class<?>[0]);
        } finally {
            Files.deleteIfExists(worldgen);
        }
    }

    static void expandedClimate() throws Exception {
        FabricServerHost.startServer(Path.of("src/fabric/resources"), false);
        // The overworld's climate table as the game lists it; OverworldClimateInsertionMixin wraps the listing.
        List<Pair<class_6544.class_4762, class_5321<class_1959>>> table = new ArrayList<>();
        // The listing callback adds each pair to table, which gathers the whole table in listing
        // order.
        new class_6554().method_38185(table::add);
        for (ClimateReplacement row : PaleGardenClimate.presets().get(BiomeAbundance.EXPANDED)) {
            // Pair equality compares both parameters and biome key, so each expanded preset row
            // must appear with exactly its target biome.
            assertTrue(table.contains(Pair.of(row.parameters(), row.targetBiome())), row.toString());
        }
    }
}
