/*
 * Supplies the client-side declarations for cushion content under the registrar id "cushion_bed".
 * It declares one entity renderer built by CushionRenderer for the cushion entity type, the
 * cushion model layer, and a built-in item renderer for the straw bed item. Each method returns a
 * new immutable list with a single entry.
 */
package net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.wilderness_bound.straw_bed.StrawBedItemRenderer;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;

/** Registers the cushion entity renderer and model layer, and the straw bed's item renderer. */
public final class CushionBedClientContent implements ClientContentRegistrar {
	/**
	 * The lambda defers the class_310.method_1551 call and the renderer construction until the
	 * supplier is first used, rather than running them at class initialization.
	 */
	private static final Supplier<BuiltInItemRendererDeclaration.BuiltInItemRenderer>
			STRAW_BED_RENDERER = BuiltInItemRendererDeclaration.memoize(() -> new StrawBedItemRenderer(
					class_310.method_1551().method_1541()));

	@Override public String registrarId() { return "cushion_bed"; }

	@Override
	public List<EntityRendererDeclaration> entityRenderers() {
		// CushionRenderer::new fits the factory because its constructor takes the renderer
		// context.
		return List.of(new EntityRendererDeclaration(Constants.id("cushion"), CushionContent.ENTITY_TYPE,
				CushionRenderer::new));
	}

	@Override
	public List<ModelLayerDeclaration> modelLayers() {
		return List.of(new ModelLayerDeclaration(CushionModel.LAYER, CushionModel::createBodyLayer));
	}

	@Override
	public List<BuiltInItemRendererDeclaration> builtInItemRenderers() {
		return List.of(new BuiltInItemRendererDeclaration(Constants.id("straw_bed"), StrawBedContent.ITEM,
				STRAW_BED_RENDERER));
	}
}
