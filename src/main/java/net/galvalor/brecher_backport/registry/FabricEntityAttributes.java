/*
 * Registers default attributes with FabricDefaultAttributeRegistry for each attribute declaration
 * in a ContentCatalog. Each declaration's attribute builder comes from its supplier, goes through
 * the locator defaults and then the range defaults, and is registered against the declared type
 * cast to a living entity type.
 */
package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.entity.EntityAttributeDeclaration;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorDefaultAttributes;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeDefaultAttributes;

/**
 * Registers default attributes for every entity the catalog declares, with the locator and range
 * defaults added on top.
 */
public final class FabricEntityAttributes {

    private FabricEntityAttributes() {
    }

    public static void register(ContentCatalog catalog) {
        for (EntityAttributeDeclaration entityAttributes : catalog.entityAttributes()) {
            // Both the type and attribute suppliers are read only at this point, and the range
            // defaults wrap the result of the locator defaults, so the registered builder carries
            // both sets.
            FabricDefaultAttributeRegistry.register(living(entityAttributes),
                    RangeDefaultAttributes.addLivingDefaults(
                            LocatorDefaultAttributes.addLivingDefaults(entityAttributes.attributes().get())));
        }
    }

    // Attribute declarations only name living entity types.
    @SuppressWarnings("unchecked")
    private static class_1299<? extends class_1309> living(EntityAttributeDeclaration declaration) {
        return (class_1299<? extends class_1309>) declaration.type().get();
    }
}
