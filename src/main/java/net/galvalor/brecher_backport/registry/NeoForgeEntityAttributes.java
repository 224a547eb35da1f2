/*
 * Supplies default attribute sets for the living entity types declared in the shared content
 * catalog. register fetches the catalog once and subscribes a listener to the mod bus. When
 * NeoForge fires the attribute-creation event, onCreate walks every declaration, lets two feature
 * helpers extend its base attribute builder and stores the built result under the declared entity
 * type.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.entity.EntityAttributeDeclaration;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorDefaultAttributes;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeDefaultAttributes;

/** Registers living entity defaults declared once in shared content metadata. */
public final class NeoForgeEntityAttributes {
    private NeoForgeEntityAttributes() {
    }

    /** Subscribes the attribute-creation callback to the mod bus. */
    public static void register(IEventBus modBus) {
        // The catalog is resolved once here and reused by the listener on each event.
        ContentCatalog catalog = ContentBootstrap.catalog();
        modBus.addListener((EntityAttributeCreationEvent event) -> onCreate(event, catalog));
    }

    static void onCreate(EntityAttributeCreationEvent event, ContentCatalog catalog) {
        for (var declaration : catalog.entityAttributes()) {
            // Locator defaults are added first and range defaults second, each taking and
            // returning the builder. The final build call produces the attribute set stored for
            // the type.
            event.put(living(declaration),
                    RangeDefaultAttributes.addLivingDefaults(
                                    LocatorDefaultAttributes.addLivingDefaults(
                                            declaration.attributes().get()))
                            .method_26866());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_1299<? extends class_1309> living(EntityAttributeDeclaration declaration) {
        // The declared type is cast without a runtime check, so each declared type is expected to
        // be a living entity type.
        return (class_1299<? extends class_1309>) declaration.type().get();
    }
}
