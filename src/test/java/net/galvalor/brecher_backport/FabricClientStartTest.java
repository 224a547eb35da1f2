package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.fabric.FabricServerHost;
import host.net.LocalConnection;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_5235;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * The Fabric client start: the main and client entrypoints inside the host's loader with the
 * client's mixins, then the integrated server.
 */
class FabricClientStartTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void clientStartRegistersEveryDeclaredRendererLayerScreenAndParticle() throws Exception {
        FabricServerHost.callInside(RESOURCES, true, FabricClientStartTest.class, "clientStart", new Class<?>[0]);
    }

    static void clientStart() throws Exception {
        var server = FabricServerHost.startServer(RESOURCES, true);

        // The client's integrated server has the client-only /unpublish; a world that was never
        // opened to LAN says so.
        List<String> printed = HostTestSupport.console(server, "unpublish");
        assertTrue(printed.stream().anyMatch(line -> line.startsWith("commands.unpublish.notPublished")), printed.toString());

        // Each renderer, model layer and screen the client content declares is in its registry,
        // and so is a factory for each particle type the content declares.
        var renderers = EntityRendererRegistry.entries();
        var entityDeclarations = BackportClientContent.entityRenderers();
        assertFalse(entityDeclarations.isEmpty());
        entityDeclarations.forEach(d -> assertTrue(renderers.containsKey(d.type().get()), "renderer of " + d.entityId()));

        var blockEntityRenderers = BlockEntityRendererRegistry.entries();
        var blockEntityDeclarations = BackportClientContent.blockEntityRenderers();
        assertFalse(blockEntityDeclarations.isEmpty());
        blockEntityDeclarations.forEach(d ->
                assertTrue(blockEntityRenderers.containsKey(d.type().get()), "renderer of " + d.blockEntityId()));

        var layers = EntityModelLayerRegistry.entries();
        var layerDeclarations = BackportClientContent.modelLayers();
        assertFalse(layerDeclarations.isEmpty());
        layerDeclarations.forEach(d -> assertNotNull(layers.get(d.layer()).createModelData(), "model data of " + d.layer()));

        var screenDeclarations = BackportClientContent.menuScreens();
        assertFalse(screenDeclarations.isEmpty());
        screenDeclarations.forEach(d -> assertNotNull(class_3929.getProvider((class_3917<?>) d.type().get()), "screen of " + d.menuId()));

        var factories = ParticleFactoryRegistry.getInstance().entries();
        var particles = ContentBootstrap.catalog().particleRenderKinds().keySet();
        assertFalse(particles.isEmpty());
        particles.forEach(id -> assertTrue(factories.containsKey(class_7923.field_41180.method_10223(id)), "factory of " + id));

        // Every entity type and particle type the mod registers has a renderer or factory: a type
        // without one would fail when the game draws it.
        List<?> entityTypes = class_7923.field_41177.method_10235().stream()
                .filter(id -> id.method_12836().equals(Constants.MOD_ID)).map(class_7923.field_41177::method_10223).toList();
        assertFalse(entityTypes.isEmpty());
        assertEquals(List.of(), entityTypes.stream().filter(type -> !renderers.containsKey(type))
                .map(type -> class_7923.field_41177.method_10221((net.minecraft.class_1299<?>) type)).toList());
        assertEquals(List.of(), class_7923.field_41180.method_10235().stream()
                .filter(id -> id.method_12836().equals(Constants.MOD_ID))
                .filter(id -> !factories.containsKey(class_7923.field_41180.method_10223(id))).toList());
    }

    @Test
    void optionsScreenButtonOpensTheGameRuleEditorOverTheLocalConnection() throws Exception {
        FabricServerHost.callInside(RESOURCES, true, FabricClientStartTest.class, "gameRuleEditorButton", new Class<?>[0]);
    }

    static void gameRuleEditorButton() throws Exception {
        var server = FabricServerHost.startServer(RESOURCES, true);
        optionsScreenOpensTheGameRuleEditor(server, LocalConnection.connect(server, class_310.method_1551(), "Alex"));
    }

    /**
     * The options screen in a world holds the editor's button; pressing it opens the loading screen,
     * whose request reaches the server over the connection and brings the rules back in the rules screen.
     */
    static void optionsScreenOpensTheGameRuleEditor(MinecraftServer server, LocalConnection joined) {
        joined.flush();
        server.method_3760().method_14582(joined.player().method_7334());
        class_310 client = joined.client();
        client.method_1507(new class_429(null, client.field_1690));
        class_4185 button = client.field_1755.method_25396().stream()
                .filter(child -> child instanceof class_4185 b && b.method_25369().method_10851() instanceof class_2588 text
                        && text.method_11022().equals("editGamerule.inGame.button"))
                .map(class_4185.class::cast).findFirst().orElseThrow();
        button.method_25306();
        joined.flush();
        assertTrue(client.field_1755 instanceof class_5235, String.valueOf(client.field_1755));
    }
}
