package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.GameDrop;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The common start on the Fabric platform, and the feature config rules it loads. */
@Disabled("The start validates mixin-installed state (PowderSnowZombieMixin, JukeboxStateMixin); "
        + "the host examples do not apply the behaviour mixins yet")
class CommonInitTest {
    @TempDir
    static Path gameDir;
    static ByteArrayOutputStream log;

    @BeforeAll
    static void start() throws Exception {
        FabricTestStart.loader(gameDir, EnvType.SERVER);
        log = FabricTestStart.captureLog();
        CommonInit.init();
    }

    @Test
    void startWritesTheConfigAndCountsTheEnabledFeatures() throws Exception {
        Path config = gameDir.resolve("config/brecher_backport");
        JsonObject features = JsonParser.parseString(Files.readString(config.resolve("features.json")))
                .getAsJsonObject().getAsJsonObject("features");
        assertEquals(BackportFeatures.ids(), features.keySet().stream().toList());
        assertTrue(features.entrySet().stream().allMatch(e -> e.getValue().getAsString().equals("inherit")));
        assertTrue(Files.exists(config.resolve("worldgen.json")));

        int declared = ContentBootstrap.catalog().declaredFeatures().size();
        int enabled = CommonInit.features().enabledIds().size();
        assertEquals(declared, BackportFeatures.ids().size());
        assertTrue(enabled > 0 && enabled <= declared);
        assertTrue(log.toString(StandardCharsets.UTF_8).contains(
                "Brecher's Backport 1.0.0 on Fabric: " + enabled + " of " + declared + " features enabled"));
        // A repeat call after success is harmless.
        CommonInit.init();
    }

    @Test
    void configRulesChangeTheEnabledSet() throws Exception {
        FeatureState defaults = CommonInit.features();

        FeatureState dropOff = load("{\"drops\": {\"garden_awakens\": false}}");
        assertTrue(dropOff.enabledIds().stream().noneMatch(id -> drop(id) == GameDrop.GARDEN_AWAKENS));
        assertTrue(dropOff.enabledIds().size() < defaults.enabledIds().size());
        for (String id : defaults.enabledIds()) {
            if (drop(id) != GameDrop.GARDEN_AWAKENS && !dropOff.blockedBy().containsKey(id)) {
                assertTrue(dropOff.isEnabled(id), id);
            }
        }

        // Turning one feature off blocks the features that require it.
        FeatureState featureOff = load("{\"features\": {\"ice_ball\": false}}");
        assertFalse(featureOff.isEnabled("ice_ball"));
        assertEquals("ice_ball", featureOff.blockedBy().get("frostbite"));
        assertEquals(defaults.enabledIds().size() - 1 - featureOff.blockedBy().size(),
                featureOff.enabledIds().size());

        // A feature switched on stays off while a requirement is off.
        FeatureState requirementOff = load(
                "{\"features\": {\"frostbite\": true, \"freezing_effect\": false}}");
        assertFalse(requirementOff.isEnabled("frostbite"));
        assertEquals("freezing_effect", requirementOff.blockedBy().get("frostbite"));

        // The legacy id of the fourth drop still turns the drop off.
        FeatureState legacyKey = load("{\"drops\": {\"fourth_drop_2026\": false}}");
        assertTrue(legacyKey.enabledIds().stream().noneMatch(id -> drop(id) == GameDrop.FOURTH_DROP_2026));
    }

    @Test
    void malformedConfigRefusesAServerAndFallsBackOnAClient() throws Exception {
        Path file = Files.createTempFile(gameDir, "features", ".json");
        Files.writeString(file, "{\"features\": {\"ice_ball\": \"maybe\"}}");
        assertThrows(BackportConfig.ConfigException.class, () -> BackportConfig.loadOrCreate(file, false));
        assertEquals(FeatureState.allDefaults(), BackportConfig.loadOrCreate(file, true));

        Files.writeString(file, "{\"drops\": {\"garden_awakens\": \"inherit\"}}");
        assertThrows(BackportConfig.ConfigException.class, () -> BackportConfig.loadOrCreate(file, false));
    }

    private static FeatureState load(String json) throws Exception {
        Path file = Files.createTempFile(gameDir, "features", ".json");
        Files.writeString(file, json);
        return BackportConfig.loadOrCreate(file, false);
    }

    private static GameDrop drop(String featureId) {
        return BackportFeatures.get(featureId).orElseThrow().drop();
    }
}
