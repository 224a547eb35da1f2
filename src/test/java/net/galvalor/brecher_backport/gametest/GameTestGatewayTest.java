package net.galvalor.brecher_backport.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiInitRegistryImpl;
import dev.emi.emi.registry.EmiPlugins;
import host.fabric.FabricServerHost;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.runtime.IIngredientManager;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.compat.RecipeViewerVisibility;
import net.galvalor.brecher_backport.compat.jei.BrecherBackportJeiPlugin;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4517;
import net.minecraft.class_4529;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * After a Fabric start with one drop off: the game-test gateway's functions, its audits run through
 * the game-test helper, and the recipe-viewer plugins hiding the drop's items.
 */
class GameTestGatewayTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");
    /** The audits that read only the catalog, the registries and the feature state. */
    private static final List<String> CATALOG_AUDITS = List.of("registration_parity", "registry_frozen_and_state_consistent",
            "catalog_built_before_common_init", "client_seam_not_initialised", "discovery_gate");

    @Test
    void gatewayAuditsAndRecipeViewersFollowTheFeatureState() throws Exception {
        HostTestSupport.writeConfig("{\"drops\": {\"garden_awakens\": false}}");
        FabricServerHost.callInside(RESOURCES, false, GameTestGatewayTest.class, "body", new Class<?>[0]);
    }

    static void body() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);

        List<class_4529> functions;
        HostTestSupport.Captured log = HostTestSupport.captureErr();
        try (log) {
            functions = GameTestGateway.testFunctions();
        }
        int descriptors = GameTestGateway.applicable(ContentBootstrap.catalog(), CommonInit.features()).size();
        assertEquals(23 + descriptors, functions.size());
        assertTrue(functions.subList(0, 23).stream().allMatch(function -> function.comp_1786().startsWith("brecher_backport:audit_")));
        assertTrue(log.text().contains("GameTest gateway: 23 audit(s) + " + descriptors + " applicable descriptor(s)"), log.text());

        // The audits over the catalog, the registries and the feature state pass on this start.
        for (String audit : CATALOG_AUDITS) {
            class_4517 test = run(server, functions, audit);
            assertTrue(test.method_22182(), audit + ": " + test.method_22183());
        }
        // A brecher_backport item that no registrar declares breaks registration parity.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("brecher_backport", "undeclared"), new class_1792(new class_1792.class_1793()));
        class_4517 broken = run(server, functions, "registration_parity");
        assertFalse(broken.method_22182());
        assertTrue(broken.method_22183().getMessage().contains("brecher_backport:undeclared"), broken.method_22183().getMessage());

        // The recipe viewers hide exactly the items of the disabled drop's discovery features.
        Set<class_2960> hidden = RecipeViewerVisibility.hiddenItemIds(ContentBootstrap.catalog(), CommonInit.features());
        assertTrue(hidden.contains(class_2960.method_60655("brecher_backport", "pale_oak_planks")), hidden.toString());
        for (class_2960 id : hidden) {
            // The drop's own features, and those of other drops that require one of them.
            String feature = ContentBootstrap.catalog().ownerOf(new RegistryEntryId(class_7924.field_41197, id)).id();
            assertFalse(CommonInit.features().isEnabled(feature), id + " of " + feature);
        }

        List<class_1799> all = class_7923.field_41178.method_10220().map(class_1799::new).toList();
        List<class_1799> removed = new ArrayList<>();
        new BrecherBackportJeiPlugin().onRuntimeAvailable(() -> new IIngredientManager() {
            @Override
            @SuppressWarnings("unchecked")
            public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
                return (Collection<V>) all;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
                removed.addAll((Collection<class_1799>) ingredients);
            }
        });
        assertEquals(hidden, removed.stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909())).collect(Collectors.toSet()));

        EmiInitRegistryImpl emi = EmiPlugins.load(EmiPlugins.fromFabricEntrypoints(Thread.currentThread().getContextClassLoader()));
        List<EmiStack> stacks = all.stream().map(EmiStack::of).toList();
        assertEquals(hidden, emi.disabledAmong(stacks).stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.getItemStack().method_7909())).collect(Collectors.toSet()));
    }

    /** Runs one audit as the game would, on an empty test structure at the origin. */
    private static class_4517 run(MinecraftServer server, List<class_4529> functions, String audit) {
        class_4529 function = functions.stream().filter(f -> f.comp_1786().equals("brecher_backport:audit_" + audit)).findFirst().orElseThrow();
        class_4517 test = new class_4517(server.method_30002(), class_2338.field_10980, new class_238(0, 0, 0, 1, 1, 1), function.comp_1789());
        test.start(function);
        test.runUntilCompleted();
        return test;
    }

    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }
}
