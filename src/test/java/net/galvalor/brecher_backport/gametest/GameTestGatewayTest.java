/*
 * Runs the mod with a config that turns the garden_awakens drop off. gameTests starts a Fabric
 * server, runs the game tests while capturing output, and checks the summary lines and audit
 * results in that text. It then registers an undeclared item and runs them again, expecting a
 * parity failure and status 1. recipeViewers runs a full start with a player on Fabric or NeoForge
 * and checks that JEI and EMI hide exactly the items RecipeViewerVisibility reports. The config is
 * written before all tests and removed after them, so every start here sees the same disabled
 * drop.
 */
package net.galvalor.brecher_backport.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import dev.emi.emi.api.stack.EmiStack;
import host.ServerHosts;
import host.fabric.FabricServerHost;
import host.neoforge.NeoForgeServerHost;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.compat.RecipeViewerVisibility;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * With one drop off: the game-test start runs the gateway's functions (its audits among them), and
 * the client start with a player (Fabric's, NeoForge's) has JEI and EMI hide the drop's items.
 */
class GameTestGatewayTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");
    private static final Path NEOFORGE = Path.of("src/neoforge/resources");
    /** The audits that read only the catalog, the registries, the feature state and the mixin markers. */
    private static final List<String> CATALOG_AUDITS = List.of("registration_parity", "registry_frozen_and_state_consistent",
            "catalog_built_before_common_init", "client_seam_not_initialised", "discovery_gate", "provides_banner_patterns_seam");

    @BeforeAll
    static void writeConfig() throws Exception {
        // garden_awakens switched off is the disabled drop both tests rely on.
        HostTestSupport.writeConfig("{\"drops\": {\"garden_awakens\": false}}");
    }

    @Test
    void gameTestStartRunsTheGatewaysTests() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, GameTestGatewayTest.class, "gameTests", new Class<?>[0]);
    }

    static void gameTests() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);

        HostTestSupport.Captured log = HostTestSupport.captureOutAndErr();
        // Closing the capture when the run returns keeps later output out of log.text().
        try (log) {
            FabricServerHost.runGameTests(server);
        }
        // Applicable descriptors for the current catalog and feature state. Together with the 23
        // audits, this gives the totals both log lines must show.
        int descriptors = GameTestGateway.applicable(ContentBootstrap.catalog(), CommonInit.features()).size();
        assertTrue(log.text().contains("GameTest gateway: 23 audit(s) + " + descriptors + " applicable descriptor(s)"), log.text());
        assertTrue(log.text().contains("Game tests: " + (23 + descriptors) + " ran, "), log.text());
        // The audits over the catalog, the registries and the feature state pass on this start.
        for (String audit : CATALOG_AUDITS) {
            // A passing audit leaves no FAILED line with its name after "audit_".
            assertFalse(log.text().contains("FAILED brecher_backport:audit_" + audit + ":"), audit);
        }

        // A brecher_backport item that no registrar declares breaks registration parity, a required test.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("brecher_backport", "undeclared"), new class_1792(new class_1792.class_1793()));
        HostTestSupport.Captured broken = HostTestSupport.captureOutAndErr();
        int status;
        try (broken) {
            status = FabricServerHost.runGameTests(server);
        }
        String failure = broken.text().substring(broken.text().indexOf("FAILED brecher_backport:audit_registration_parity:"));
        // Only the text up to the next FAILED line is searched, so the undeclared id must appear
        // in the parity failure itself.
        assertTrue(failure.substring(0, failure.indexOf("\nFAILED")).contains("brecher_backport:undeclared"), failure);
        // A status of 1 from runGameTests marks the failed required test.
        assertEquals(1, status);
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void recipeViewersHideTheDisabledDropOnceTheClientJoined(boolean neoForge) throws Exception {
        Class<?>[] parameters = {boolean.class};
        // NeoForge reads its own resource root. The trailing boolean becomes recipeViewers'
        // argument.
        if (neoForge) NeoForgeServerHost.callInside(NEOFORGE, true, GameTestGatewayTest.class, "recipeViewers", parameters, true);
        else FabricServerHost.callInside(RESOURCES, true, GameTestGatewayTest.class, "recipeViewers", parameters, false);
    }

    static void recipeViewers(boolean neoForge) throws Exception {
        HostTestSupport.Captured log = HostTestSupport.captureOutAndErr();
        try (log) {
            // An empty reader, so the run gets no console input.
            BufferedReader console = new BufferedReader(new StringReader(""));
            if (neoForge) NeoForgeServerHost.run(NEOFORGE, true, "Alex", console);
            else FabricServerHost.run(RESOURCES, true, "Alex", console);
        }

        // The recipe viewers hide exactly the items of the disabled drop's discovery features.
        Set<class_2960> hidden = RecipeViewerVisibility.hiddenItemIds(ContentBootstrap.catalog(), CommonInit.features());
        assertTrue(hidden.contains(class_2960.method_60655("brecher_backport", "pale_oak_planks")), hidden.toString());
        for (class_2960 id : hidden) {
            // The drop's own features, and those of other drops that require one of them.
            String feature = ContentBootstrap.catalog().ownerOf(new RegistryEntryId(class_7924.field_41197, id)).id();
            assertFalse(CommonInit.features().isEnabled(feature), id + " of " + feature);
        }
        // The JEI adapter's log line must report the same count as the hidden set.
        assertTrue(log.text().contains("JEI visibility adapter removed " + hidden.size() + " stack variant(s)"), log.text());

        ServerHosts.RecipeViewers viewers = ServerHosts.recipeViewers();
        Set<class_2960> listed = viewers.jei().getAllItemStacks().stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.method_7909())).collect(Collectors.toSet());
        // Items missing from JEI's full list must equal the hidden set, no more and no fewer.
        assertEquals(hidden, class_7923.field_41178.method_10235().stream().filter(id -> !listed.contains(id)).collect(Collectors.toSet()));

        // Every registered item as an EMI stack; disabledAmong must single out exactly the hidden
        // ids.
        List<EmiStack> stacks = class_7923.field_41178.method_10220().map(item -> EmiStack.of(new class_1799(item))).toList();
        assertEquals(hidden, viewers.emi().disabledAmong(stacks).stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.getItemStack().method_7909())).collect(Collectors.toSet()));
    }

    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }
}
