/*
 * Declares the client-side renderers for the copper chest feature under registrar id
 * "copper_age_pilot2": a block-entity renderer each for the copper chest and shelf block entities,
 * and a built-in item renderer for each of eight copper chest items. All eight item declarations
 * use one shared supplier, CHEST_ITEM_RENDERER. That supplier builds a CopperChestItemRenderer
 * from class_310.method_1551().method_31975().
 */
package net.galvalor.brecher_backport.client.copper_age;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.BlockEntityRendererDeclaration;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperAgePilot2ClientContent implements ClientContentRegistrar {
	/**
	 * The lambda is passed through BuiltInItemRendererDeclaration.memoize. It builds the renderer,
	 * and the four block entities its constructor creates, only when the supplier is invoked, not
	 * when this class loads.
	 */
	private static final Supplier<BuiltInItemRendererDeclaration.BuiltInItemRenderer> CHEST_ITEM_RENDERER = BuiltInItemRendererDeclaration.memoize(() ->
		new CopperChestItemRenderer(class_310.method_1551().method_31975()));

	@Override
	public String registrarId() {
		return "copper_age_pilot2";
	}

	@Override
	public List<BlockEntityRendererDeclaration> blockEntityRenderers() {
		return List.of(
			new BlockEntityRendererDeclaration(
				Constants.id("copper_chest"),
				ModContent.COPPER_CHEST_BLOCK_ENTITY,
				CopperChestRenderer::new),
			new BlockEntityRendererDeclaration(
				Constants.id("shelf"),
				ModContent.SHELF_BLOCK_ENTITY,
				ShelfRenderer::new));
	}

	@Override
	public List<BuiltInItemRendererDeclaration> builtInItemRenderers() {
		return List.of(
			chestItem("copper_chest", ModContent.COPPER_CHEST_ITEM),
			chestItem("exposed_copper_chest", ModContent.EXPOSED_COPPER_CHEST_ITEM),
			chestItem("weathered_copper_chest", ModContent.WEATHERED_COPPER_CHEST_ITEM),
			chestItem("oxidized_copper_chest", ModContent.OXIDIZED_COPPER_CHEST_ITEM),
			chestItem("waxed_copper_chest", ModContent.WAXED_COPPER_CHEST_ITEM),
			chestItem("waxed_exposed_copper_chest", ModContent.WAXED_EXPOSED_COPPER_CHEST_ITEM),
			chestItem("waxed_weathered_copper_chest", ModContent.WAXED_WEATHERED_COPPER_CHEST_ITEM),
			chestItem("waxed_oxidized_copper_chest", ModContent.WAXED_OXIDIZED_COPPER_CHEST_ITEM));
	}

	/**
	 * Pairs an id built from path with the item holder. The renderer argument is always
	 * CHEST_ITEM_RENDERER, so waxed and unwaxed items of one stage go through the same supplier.
	 */
	private static BuiltInItemRendererDeclaration chestItem(
		String path,
		ModContent.Holder<class_1792> item
	) {
		return new BuiltInItemRendererDeclaration(Constants.id(path), item, CHEST_ITEM_RENDERER);
	}
}
