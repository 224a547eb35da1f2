/*
 * Turns each tab definition built from the catalogue into a Fabric item group. Each group gets its
 * translated title, icon supplier and display-items callback, and is then registered in the
 * vanilla item-group registry.
 */
package net.galvalor.brecher_backport.content.creative;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.ContentCatalog;

/** Fabric glue: builds and registers the {@link FabricItemGroup} tabs. */
public final class FabricCreativeTabs {

    private FabricCreativeTabs() {
    }

    public static void register(ContentCatalog catalog) {
        for (CreativeTabDefinition definition : BackportCreativeTabs.definitions(catalog)) {
            class_1761 tab = FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471(definition.titleTranslationKey()))
                    .method_47320(definition.icon())
                    .method_47317(definition.displayItems())
                    .method_47324();
            // Registers the built tab under the identifier taken from the definition's key, giving
            // one registry entry per populated drop.
            class_2378.method_10230(class_7923.field_44687, definition.key().method_29177(), tab);
        }
    }
}
