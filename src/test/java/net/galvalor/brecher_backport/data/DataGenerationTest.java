/*
 * Runs the mod's data generation twice, once through the Fabric host and once through the NeoForge
 * host, each into its own temporary folder. The Fabric output is first checked on its content: no
 * made-up ids, language titles for each game drop, a non-empty tag, and a recipe and a loot table
 * wrapped in both loaders' feature conditions. Both outputs must then match each other and the
 * generated folder that ships. The comparison maps each relative path to its parsed JSON, so only
 * content counts, not formatting.
 */
package net.galvalor.brecher_backport.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import host.DataGenHosts;
import host.fabric.FabricDataGenHost;
import host.neoforge.NeoForgeDataGenHost;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.content.creative.BackportCreativeTabs;
import net.galvalor.brecher_backport.feature.GameDrop;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Data generation as each loader starts it: Fabric's {@code fabric-datagen} entrypoint and
 * NeoForge's {@code GatherDataEvent} subscriber, each building the mod's provider over the content
 * catalog and writing the pack into a folder.
 */
class DataGenerationTest {
    @Test
    void bothLoadersWriteTheSameConditionedPack(@TempDir Path fabric, @TempDir Path neoForge) throws Exception {
        FabricDataGenHost.run(Path.of("src/fabric/resources"), fabric);
        files(fabric).forEach((path, json) -> {
            // Both the path and the content are searched, so a made-up id fails the test wherever
            // it appears.
            assertFalse((path + json).contains("unmapped/"), path + " names a made-up id, not the game's");
            // An unregistered vanilla item is written as air.
            assertFalse(path.contains("tags/item/") && json.toString().contains("\"minecraft:air\""), path + " lists air");
        });

        JsonObject lang = read(fabric.resolve("assets/brecher_backport/lang/en_us.json"));
        for (GameDrop drop : GameDrop.values()) {
            // Each game drop's creative tab title key must map to its display name in the English
            // lang file.
            assertEquals(BackportCreativeTabs.displayName(drop), lang.get(BackportCreativeTabs.titleTranslationKey(drop)).getAsString());
        }
        JsonArray tagValues = read(fabric.resolve("data/brecher_backport/tags/block/incorrect_for_copper_tool.json")).getAsJsonArray("values");
        assertTrue(tagValues.size() > 0, "the block tag lists its members");

        JsonObject recipe = read(fabric.resolve("data/brecher_backport/recipe/packed_ice_bricks_from_packed_ice_stonecutting.json"));
        assertEquals("brecher_backport:packed_ice_bricks", recipe.getAsJsonObject("result").get("id").getAsString());
        assertConditionedOn("packed_ice_bricks", recipe);

        JsonObject lootTable = read(fabric.resolve("data/brecher_backport/loot_table/blocks/copper_bars.json"));
        // The first entry of the first pool must name the block itself.
        JsonObject entry = lootTable.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("brecher_backport:copper_bars", entry.get("name").getAsString(), "the block drops itself");
        assertConditionedOn("copper_bars", lootTable);

        NeoForgeDataGenHost.run(Path.of("src/neoforge/resources"), neoForge);
        // Comparing the parsed maps checks both the set of paths and each file's JSON.
        assertEquals(files(fabric), files(neoForge), "both loaders' starts write the same files");
        assertEquals(files(fabric), files(DataGenHosts.GENERATED), "the pack that ships is the one data generation writes");
    }

    /** Both loaders' condition wrappers name the feature. */
    private static void assertConditionedOn(String feature, JsonObject file) {
        // The NeoForge wrapper names its condition under "type", while the Fabric one uses
        // "condition"; both carry the feature under "feature".
        JsonObject neoForge = file.getAsJsonArray(ConditionJson.NEOFORGE_KEY).get(0).getAsJsonObject();
        JsonObject fabric = file.getAsJsonArray(ConditionJson.FABRIC_KEY).get(0).getAsJsonObject();
        assertEquals("brecher_backport:feature_enabled", neoForge.get("type").getAsString());
        assertEquals("brecher_backport:feature_enabled", fabric.get("condition").getAsString());
        assertEquals(feature, neoForge.get("feature").getAsString());
        assertEquals(feature, fabric.get("feature").getAsString());
    }

    private static JsonObject read(Path file) throws IOException {
        assertTrue(Files.isRegularFile(file), file + " is written");
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** Every file under a folder, by relative path, with its content. */
    private static Map<String, JsonElement> files(Path root) throws IOException {
        Map<String, JsonElement> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            // Each regular file is parsed as JSON, so any file that is not JSON makes the test
            // fail.
            for (Path file : walk.filter(Files::isRegularFile).toList()) {
                files.put(root.relativize(file).toString(), JsonParser.parseString(Files.readString(file)));
            }
        }
        // The size guard keeps two empty or nearly empty folders from comparing equal.
        assertTrue(files.size() > 100, "the pack holds the catalog's files: " + files.size());
        return files;
    }

    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
        Files.deleteIfExists(HostTestSupport.CONFIG.resolveSibling("worldgen.json"));
    }
}
