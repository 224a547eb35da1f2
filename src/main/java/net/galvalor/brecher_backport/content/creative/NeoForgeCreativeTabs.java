/*
 * Builds one creative tab per definition that BackportCreativeTabs derives from the catalog and
 * registers each one through a RegisterEvent helper, so register must be called from within that
 * event.
 */
package net.galvalor.brecher_backport.content.creative;

import net.minecraft.class_2561;
import net.minecraft.class_1761;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.content.ContentCatalog;

/**
 * NeoForge creative-tab registration from the shared {@link BackportCreativeTabs} definitions.
 */
public final class NeoForgeCreativeTabs {
	private NeoForgeCreativeTabs() {
	}

	public static void register(RegisterEvent.RegisterHelper<class_1761> helper, ContentCatalog catalog) {
		for (CreativeTabDefinition definition : BackportCreativeTabs.definitions(catalog)) {
			// The title is built from the definition's translation key, and the icon and display
			// items pass straight through from the definition.
			class_1761 tab = class_1761.builder()
					.method_47321(class_2561.method_43471(definition.titleTranslationKey()))
					.method_47320(definition.icon())
					.method_47317(definition.displayItems())
					.method_47324();
			helper.register(definition.key().method_29177(), tab);
		}
	}
}
