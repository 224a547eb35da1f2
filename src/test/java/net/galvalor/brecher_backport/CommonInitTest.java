package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import host.fabric.FabricServerHost;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.minecraft.class_2966;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The common start, {@link CommonInit#init()}, run straight inside the host's loader (the mod's
 * mixins applied) without the rest of the Fabric start. Its state is static, so every case runs in
 * a fresh loader, with the game directory (and so the config) in a temporary folder.
 */
class CommonInitTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void initWritesBothConfigFilesAndLogsTheEnabledCount(@TempDir Path gameDir) throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CommonInitTest.class, "firstStart", new Class<?>[] {Path.class}, gameDir);
    }

    @Test
    void dropFeatureAndRequirementSettingsDecideTheEnabledSet(@TempDir Path gameDir) throws Exception {
        // A drop turned off turns its features off; a feature's own setting wins over its drop's.
        FeatureState dropOff = resolved(gameDir.resolve("drop"), "{\"drops\": {\"garden_awakens\": false}, \"features\": {\"resin_family\": true}}");
        assertFalse(dropOff.isEnabled("pale_oak_wood_set"));
        assertFalse(dropOff.isEnabled("eyeblossom"));
        assertTrue(dropOff.isEnabled("resin_family"));
        assertTrue(dropOff.isEnabled("happy_ghast"), "other drops keep their defaults");

        // One feature off: it and the features that require it are off, the rest of its drop on.
        FeatureState featureOff = resolved(gameDir.resolve("feature"), "{\"features\": {\"spears\": false}}");
        assertFalse(featureOff.isEnabled("spears"));
        assertFalse(featureOff.isEnabled("mob_spears"));
        assertEquals("spears", featureOff.blockedBy().get("mob_spears"));
        assertTrue(featureOff.isEnabled("nautilus"));

        // A feature set on whose requirement is off is forced off, and so is what requires it.
        FeatureState refused = resolved(gameDir.resolve("requirement"),
                "{\"features\": {\"mob_to_mob_leash\": false, \"happy_ghast\": true}}");
        assertFalse(refused.isEnabled("happy_ghast"));
        assertEquals("mob_to_mob_leash", refused.blockedBy().get("happy_ghast"));
        assertEquals("happy_ghast", refused.blockedBy().get("ghastling"));
    }

    @Test
    void malformedConfigFailsInitAndASecondInitRethrows(@TempDir Path gameDir) throws Exception {
        FabricServerHost.callInside(RESOURCES, false, CommonInitTest.class, "malformedConfig", new Class<?>[] {Path.class}, gameDir);
    }

    /** Inside the loader: the first start writes features.json (all "inherit") and worldgen.json. */
    static void firstStart(Path gameDir) throws Exception {
        HostTestSupport.Captured log = HostTestSupport.captureErr();
        try (log) {
            init(gameDir, null);
        }
        Path folder = gameDir.resolve("config/brecher_backport");
        Set<String> declared = ContentBootstrap.catalog().declaredFeatures().stream().map(BackportFeature::id)
                .collect(Collectors.toSet());
        JsonObject features = JsonParser.parseString(Files.readString(folder.resolve("features.json")))
                .getAsJsonObject().getAsJsonObject("features");
        assertEquals(declared, features.keySet());
        features.entrySet().forEach(entry -> assertEquals("inherit", entry.getValue().getAsString(), entry.getKey()));
        assertTrue(JsonParser.parseString(Files.readString(folder.resolve("worldgen.json"))).isJsonObject());

        Matcher counts = Pattern.compile("(\\d+) of (\\d+) features enabled").matcher(log.text());
        assertTrue(counts.find(), "the start's summary line");
        assertEquals(CommonInit.features().enabledIds().size(), Integer.parseInt(counts.group(1)));
        assertEquals(declared.size(), Integer.parseInt(counts.group(2)));
        assertEquals(FeatureState.allDefaults(), CommonInit.features(), "\"inherit\" everywhere is the defaults");
    }

    /** Inside the loader: a file that is no JSON fails init, and the next init reports that failure. */
    static void malformedConfig(Path gameDir) throws Exception {
        BackportConfig.ConfigException failure = assertThrows(BackportConfig.ConfigException.class,
                () -> init(gameDir, "{\"drops\": {"));
        IllegalStateException again = assertThrows(IllegalStateException.class, CommonInit::init);
        assertSame(failure, again.getCause());
    }

    /** Inside the loader: init with the given features.json; the state comes back as plain collections. */
    static Object[] initWith(Path gameDir, String featuresJson) throws Exception {
        init(gameDir, featuresJson);
        FeatureState state = CommonInit.features();
        return new Object[] {state.enabledIds(), state.blockedBy()};
    }

    /** Runs {@link #initWith} in a fresh loader and rebuilds the state on this side. */
    @SuppressWarnings("unchecked")
    private static FeatureState resolved(Path gameDir, String featuresJson) throws Exception {
        Object[] state = (Object[]) FabricServerHost.callInside(RESOURCES, false, CommonInitTest.class, "initWith",
                new Class<?>[] {Path.class, String.class}, gameDir, featuresJson);
        return new FeatureState((Set<String>) state[0], (Map<String, String>) state[1]);
    }

    /**
     * What the Fabric start does before the main entrypoint, then the common start: the loader's
     * resources on the context class loader (where platform.Services finds the Fabric helper), the
     * game directory, the game's Bootstrap.
     */
    private static void init(Path gameDir, String featuresJson) throws Exception {
        Thread.currentThread().setContextClassLoader(
                new URLClassLoader(new URL[] {RESOURCES.toUri().toURL()}, CommonInitTest.class.getClassLoader()));
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        if (featuresJson != null) {
            Path file = gameDir.resolve("config/brecher_backport/features.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, featuresJson);
        }
        class_2966.method_12851();
        CommonInit.init();
    }
}
