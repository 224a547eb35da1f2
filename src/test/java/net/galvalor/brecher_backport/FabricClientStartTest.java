package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.fabric.FabricServerHost;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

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
}
