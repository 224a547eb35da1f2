package net.galvalor.brecher_backport.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import host.fabric.FabricDataGenHost;
import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.FallenTreeRegistrar;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.FallenTreeConfiguration;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;
import net.galvalor.brecher_backport.worldgen.climate.ClimateReplacement;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The worldgen data the mod names: every biome, feature and structure id that a registrar, a
 * climate insertion, a game test, a biome modifier, a tag or another worldgen file of the
 * generated pack names is a file of that pack (data generation writes each port-bundle entry there
 * only after it decodes through its codec), and the fallen trees' placed features load on the
 * Fabric start.
 */
class WorldgenDataTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");
    /** The registries whose entries the mod ships as worldgen files. */
    private static final Set<String> WORLDGEN = Set.of("worldgen/configured_feature", "worldgen/placed_feature",
            "worldgen/biome", "worldgen/structure", "worldgen/structure_set", "worldgen/template_pool");
    /** What a string under a key of a worldgen file names. */
    private static final Map<String, String> REFERENCES = Map.of("feature", "worldgen/placed_feature",
            "features", "worldgen/placed_feature", "default", "worldgen/placed_feature", "biomes", "worldgen/biome",
            "structure", "worldgen/structure", "start_pool", "worldgen/template_pool", "fallback", "worldgen/template_pool");
    /** The worldgen ids that only a game test names, by literal id. */
    private static final Set<String> NAMED_BY_GAME_TESTS = Set.of("worldgen/placed_feature brecher_backport:bamboo_in_structure");

    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }

    @Test
    void everyWorldgenIdTheModNamesIsAFileOfItsPack(@TempDir Path pack) throws Exception {
        FabricDataGenHost.run(RESOURCES, pack);
        Path data = pack.resolve("data");
        Set<String> named = new TreeSet<>();
        List<String> placeholders = new ArrayList<>();
        @SuppressWarnings("unchecked")
        Set<String> code = (Set<String>) FabricServerHost.callInside(RESOURCES, false, WorldgenDataTest.class, "namedByCode", new Class<?>[0]);
        named.addAll(code);
        named.addAll(NAMED_BY_GAME_TESTS);
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                String path = data.relativize(file).toString().replace('\\', '/');
                JsonElement json = JsonParser.parseString(Files.readString(file));
                if (path.contains("/tags/worldgen/")) {
                    String registry = "worldgen/" + path.split("/tags/worldgen/")[1].split("/")[0];
                    json.getAsJsonObject().getAsJsonArray("values").forEach(value ->
                            add(registry, value.isJsonObject() ? value.getAsJsonObject().get("id") : value, named));
                } else if (path.contains("/neoforge/biome_modifier/") || path.contains("/worldgen/")) {
                    references(json, null, named);
                    String text = json.toString();
                    if (text.contains("\"minecraft:no_op\"") || text.contains("\"structures\":[]")) placeholders.add(path);
                }
            }
        }
        List<String> missing = named.stream().filter(id -> {
            String[] parts = id.split(" ");
            String[] location = parts[1].split(":");
            return !Files.isRegularFile(data.resolve(location[0] + "/" + parts[0] + "/" + location[1] + ".json"));
        }).toList();
        assertEquals(List.of(), missing, "named worldgen entries with no file in the pack");
        assertEquals(List.of(), placeholders, "placeholder worldgen files");
    }

    @Test
    void fallenTreesPlacedFeaturesLoadOnTheFabricStart() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, WorldgenDataTest.class, "fallenTrees", new Class<?>[0]);
    }

    /**
     * With fallen_trees on (the default), the start loads the pack's worldgen into the server's
     * registry access, as the game reads data: each key the placement hooks look up is there, gated
     * on fallen_trees, and the oak places its stump (through the applied placed-feature mixins).
     */
    static void fallenTrees() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        assertTrue(CommonInit.features().isEnabled(FallenTreeRegistrar.FEATURE));
        class_2378<class_6796> placed = server.method_30611().method_30530(class_7924.field_41245);
        for (class_5321<class_6796> key : List.of(FallenTreeRegistrar.FALLEN_OAK_PLACED, FallenTreeRegistrar.FALLEN_BIRCH_PLACED,
                FallenTreeRegistrar.FALLEN_SUPER_BIRCH_PLACED, FallenTreeRegistrar.FALLEN_SPRUCE_PLACED, FallenTreeRegistrar.FALLEN_JUNGLE_PLACED)) {
            FallenTreeConfiguration config = assertInstanceOf(FallenTreeConfiguration.class,
                    placed.method_40264(key).orElseThrow().comp_349().comp_334().comp_349().comp_333());
            assertEquals(FallenTreeRegistrar.FEATURE, config.gateFeature(), key.toString());
            assertEquals(1, config.logDecorators().size(), key.toString());
        }
        // The placement goes through the applied placed-feature mixin, whose hook declines for a fallen tree.
        assertTrue(Stream.of(class_6796.class.getDeclaredMethods()).anyMatch(method -> method.getName().endsWith("brecherBackport$placeDirectFallenChoice")));
        class_3218 world = server.method_30002();
        class_2338 origin = new class_2338(600, 70, 600);
        world.method_8652(origin.method_10074(), class_2246.field_10566.method_9564(), 3);
        assertTrue(placed.method_40264(FallenTreeRegistrar.FALLEN_OAK_PLACED).orElseThrow().comp_349()
                .method_39644(world, world.method_14178().method_12129(), class_5819.method_43049(77246266885454L), origin));
        assertTrue(world.method_8320(origin).method_27852(class_2246.field_10431), "the stump is an oak log");
    }

    /** The worldgen keys the registrars hold and the biomes the climate insertions place. */
    static Set<String> namedByCode() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        Set<String> named = new TreeSet<>();
        for (ContentRegistrar registrar : ContentBootstrap.catalog().registrars()) {
            for (Field field : registrar.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == class_5321.class) {
                    field.setAccessible(true);
                    class_5321<?> key = (class_5321<?>) field.get(null);
                    if (WORLDGEN.contains(key.method_41185().method_12832())) {
                        add(key.method_41185().method_12832(), key.method_29177().toString(), named);
                    }
                }
            }
            for (ClimateInsertion insertion : registrar.climateInsertions()) {
                Stream.concat(insertion.replacements().stream(), insertion.replacementPresets().values().stream().flatMap(List::stream))
                        .map(ClimateReplacement::targetBiome)
                        .forEach(biome -> add("worldgen/biome", biome.method_29177().toString(), named));
                insertion.additions().stream().map(ClimateAddition::biome)
                        .forEach(biome -> add("worldgen/biome", biome.method_29177().toString(), named));
            }
        }
        return named;
    }

    /** Every mod id a worldgen file names through one of {@link #REFERENCES}' keys. */
    private static void references(JsonElement json, String registry, Set<String> named) {
        if (json instanceof JsonObject object) {
            // A placed feature, a file or inline, names its configured feature under "feature".
            boolean placed = object.has("placement");
            object.entrySet().forEach(member -> references(member.getValue(), placed && member.getKey().equals("feature")
                    ? "worldgen/configured_feature" : REFERENCES.get(member.getKey()), named));
        } else if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(element -> references(element, registry, named));
        } else if (registry != null && json.isJsonPrimitive()) {
            add(registry, json, named);
        }
    }

    private static void add(String registry, JsonElement id, Set<String> named) {
        add(registry, id.getAsString(), named);
    }

    private static void add(String registry, String id, Set<String> named) {
        if (id.startsWith("brecher_backport:")) {
            named.add(registry + " " + id);
        }
    }
}
