/*
 * Draws copper chest items by handing a prebuilt CopperChestBlockEntity to the class_824
 * dispatcher, choosing one of four entities by the weathering state of the item's block. The four
 * entities are created once in the constructor and reused for every render call. A stack whose
 * item is not a class_1747 wrapping a CopperChestBlock draws as the unaffected chest.
 */
package net.galvalor.brecher_backport.client.copper_age;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_824;
import net.galvalor.brecher_backport.client.BuiltInItemRendererDeclaration;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.registry.ModContent;

public class CopperChestItemRenderer implements BuiltInItemRendererDeclaration.BuiltInItemRenderer {
	private final class_824 dispatcher;
	private final CopperChestBlockEntity unaffected;
	private final CopperChestBlockEntity exposed;
	private final CopperChestBlockEntity weathered;
	private final CopperChestBlockEntity oxidized;

	public CopperChestItemRenderer(class_824 dispatcher) {
		this.dispatcher = dispatcher;
		this.unaffected = entity(ModContent.COPPER_CHEST);
		this.exposed = entity(ModContent.EXPOSED_COPPER_CHEST);
		this.weathered = entity(ModContent.WEATHERED_COPPER_CHEST);
		this.oxidized = entity(ModContent.OXIDIZED_COPPER_CHEST);
	}

	@Override
	public void render(
		class_1799 stack,
		class_811 context,
		class_4587 pose,
		class_4597 buffers,
		int light,
		int overlay
	) {
		// This default covers stacks that are not copper chest block items, so the dispatcher
		// always receives an entity.
		CopperChestBlockEntity entity = this.unaffected;
		if (
			stack.method_7909() instanceof class_1747 blockItem &&
			blockItem.method_7711() instanceof CopperChestBlock chest
		) {
			// With no default branch, this switch expression must cover every constant of the type
			// getState() returns. Adding a constant there means adding a case here.
			entity = switch (chest.getState()) {
				case field_28704 -> this.unaffected;
				case field_28705 -> this.exposed;
				case field_28706 -> this.weathered;
				case field_28707 -> this.oxidized;
			};
		}
		this.dispatcher.method_23077(entity, pose, buffers, light, overlay);
	}

	/**
	 * Builds a block entity at class_2338.field_10980 from the block's method_9564 state. It
	 * serves only as the source the dispatcher draws from.
	 */
	private static CopperChestBlockEntity entity(ModContent.Holder<class_2248> block) {
		return new CopperChestBlockEntity(class_2338.field_10980, block.get().method_9564());
	}
}
