package net.galvalor.brecher_backport.content.creative;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.content.ContentCatalog;

/**
 * NeoForge creative-tab registration from the shared {@link BackportCreativeTabs} definitions.
 */
public final class NeoForgeCreativeTabs {
	private NeoForgeCreativeTabs() {
	}

	/**
	 * Builds and registers one tab per definition, in the order the definitions list them. The tab
	 * ID is the location of the definition key.
	 */
	public static void register(RegisterEvent.RegisterHelper<CreativeModeTab> helper, ContentCatalog catalog) {
		for (CreativeTabDefinition definition : BackportCreativeTabs.definitions(catalog)) {
			CreativeModeTab tab = CreativeModeTab.builder()
					.title(Component.translatable(definition.titleTranslationKey()))
					.icon(definition.icon())
					.displayItems(definition.displayItems())
					.build();
			helper.register(definition.key().location(), tab);
		}
	}
}
