package net.galvalor.brecher_backport.client;

import net.minecraft.class_1309;
import net.minecraft.class_583;

/** Selects the body model to render for an entity, given the default one. */
@FunctionalInterface
public interface ConditionalEntityModelSelector {
	/**
	 * Returning defaultBody keeps the renderer's usual model.
	 */
	class_583<?> select(class_1309 entity, class_583<?> defaultBody);
}
