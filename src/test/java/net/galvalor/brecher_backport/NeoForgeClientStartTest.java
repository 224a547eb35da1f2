/*
 * Runs a NeoForge start inside the host and checks that every client registration event posted
 * during that start holds exactly the client content the mod declares. For each event, ids turns
 * both the declared entries and the registered keys into sorted sets of id strings, so the
 * comparison ignores order. assertDeclared then requires equal sets, so both a missing and an
 * extra registration fail. It also rejects an empty declaration, so a pair of empty sets cannot
 * pass. The second test reuses the Fabric client test's options-screen check over a local
 * connection.
 */
package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import host.net.LocalConnection;
import host.neoforge.NeoForgeServerHost;

import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ItemColorDeclaration;
import net.galvalor.brecher_backport.client.MenuScreenDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorStyleManager;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.junit.jupiter.api.Test;

/**
 * The NeoForge client start: the mod's client subscriber registers, through NeoForge's client
 * events, every renderer, model layer, menu screen, particle provider, item renderer and item tint
 * that the mod's client content declares (what the Fabric client registers through Fabric API).
 */
class NeoForgeClientStartTest {
    @Test
    void clientStartRegistersTheDeclaredClientContent() throws Exception {
        // Runs body, by name and with no parameters, inside the host, using the same resources
        // path and flag as body's own start.
        NeoForgeServerHost.callInside(Path.of("src/neoforge/resources"), true, NeoForgeClientStartTest.class, "body", new Class<?>[0]);
    }

    static void body() throws Exception {
        NeoForgeServerHost.startServer(Path.of("src/neoforge/resources"), true);

        // posted returns the event instance that was posted during the start, so its collected
        // registrations can be read.
        var renderers = NeoForgeServerHost.posted(EntityRenderersEvent.RegisterRenderers.class);
        assertDeclared(ids(BackportClientContent.entityRenderers(), EntityRendererDeclaration::entityId),
                ids(renderers.getEntityRenderers().keySet(), class_7923.field_41177::method_10221));
        assertDeclared(ids(BackportClientContent.blockEntityRenderers(), BlockEntityRendererDeclaration::blockEntityId),
                ids(renderers.getBlockEntityRenderers().keySet(), class_7923.field_41181::method_10221));
        // Model layers have no registry, so both sides compare the layers' toString forms.
        assertDeclared(ids(BackportClientContent.modelLayers(), declaration -> declaration.layer().toString()),
                ids(NeoForgeServerHost.posted(EntityRenderersEvent.RegisterLayerDefinitions.class).getLayerDefinitions().keySet(),
                        Object::toString));
        assertDeclared(ids(BackportClientContent.menuScreens(), MenuScreenDeclaration::menuId),
                ids(NeoForgeServerHost.posted(RegisterMenuScreensEvent.class).getScreens().keySet(), class_7923.field_41187::method_10221));
        // Each particle the catalog declares gets the provider of its render kind.
        assertDeclared(ids(ContentBootstrap.catalog().particleRenderKinds().keySet(), id -> id),
                ids(NeoForgeServerHost.posted(RegisterParticleProvidersEvent.class).getProviders().keySet(), class_7923.field_41180::method_10221));
        // Built-in item renderers are matched against the keys of the item extensions registered
        // through the client extensions event.
        assertDeclared(ids(BackportClientContent.builtInItemRenderers(), BuiltInItemRendererDeclaration::itemId),
                ids(NeoForgeServerHost.posted(RegisterClientExtensionsEvent.class).getItemExtensions().keySet(), class_7923.field_41178::method_10221));
        // The declared item tints (vanilla spawn eggs among them), and the bush item's grass tint.
        Set<String> tinted = ids(BackportClientContent.itemColors(), ItemColorDeclaration::itemId);
        // tinted is a TreeSet returned by ids, so it can be added to. The bush item is added by
        // hand because the itemColors declarations do not supply it.
        tinted.add(class_7923.field_41178.method_10221(SpringFloraContent.BUSH_ITEM.get()).toString());
        // Each color key is cast to class_1935 and method_8389 turns it into the item whose id is
        // looked up; a key of another type would throw ClassCastException.
        assertDeclared(tinted, ids(NeoForgeServerHost.posted(RegisterColorHandlersEvent.Item.class).getColors().keySet(),
                item -> class_7923.field_41178.method_10221(((class_1935) item).method_8389())));
        // The locator style manager's single INSTANCE must be among the registered reload
        // listeners.
        assertTrue(NeoForgeServerHost.posted(RegisterClientReloadListenersEvent.class).getListeners().contains(LocatorStyleManager.INSTANCE));
    }

    private static void assertDeclared(Set<String> declared, Set<String> registered) {
        // An empty declaration fails, so a category that the mod stops declaring cannot pass by
        // matching an empty registration.
        assertFalse(declared.isEmpty());
        // Set equality fails on both missing and extra ids.
        assertEquals(declared, registered);
    }

    /**
     * String.valueOf turns a null id into "null". The TreeSet sorts the ids and drops duplicates,
     * so two declarations of one id count once.
     */
    private static <T> Set<String> ids(Collection<T> values, Function<T, ?> id) {
        Set<String> ids = new TreeSet<>();
        values.forEach(value -> ids.add(String.valueOf(id.apply(value))));
        return ids;
    }

    @Test
    void optionsScreenButtonOpensTheGameRuleEditorOverTheLocalConnection() throws Exception {
        // Runs gameRuleEditorButton inside the host with the same flag as the first test.
        NeoForgeServerHost.callInside(Path.of("src/neoforge/resources"), true, NeoForgeClientStartTest.class, "gameRuleEditorButton", new Class<?>[0]);
    }

    /**
     * The server from this NeoForge start is passed, together with a local connection for the
     * player Alex over NeoForgeServerHost.NETWORKING, to the check that FabricClientStartTest also
     * uses.
     */
    static void gameRuleEditorButton() throws Exception {
        var server = NeoForgeServerHost.startServer(Path.of("src/neoforge/resources"), true);
        FabricClientStartTest.optionsScreenOpensTheGameRuleEditor(server,
                LocalConnection.connect(server, class_310.method_1551(), "Alex", NeoForgeServerHost.NETWORKING));
    }
}
