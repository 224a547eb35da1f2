/*
 * Pairs a renderer class with a factory. Given the renderer context and that renderer's default
 * body model, the factory builds a selector that picks the body model for each entity.
 */
package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

/** Declaration of a renderer-time model substitution for a living entity renderer type. */
public record ConditionalEntityModelDeclaration(Class<?> rendererType, Factory factory) {

	@FunctionalInterface
	public interface Factory {
		ConditionalEntityModelSelector create(
				class_5617.class_5618 context, class_583<?> defaultBody);
	}

	public ConditionalEntityModelDeclaration {
		Objects.requireNonNull(rendererType, "rendererType");
		Objects.requireNonNull(factory, "factory");
		// Accepts only rendererType values that are class_922 or a subclass of it. Any other class
		// throws here.
		if (!class_922.class.isAssignableFrom(rendererType)) {
			throw new IllegalArgumentException(
					"rendererType must be a LivingEntityRenderer: " + rendererType.getName());
		}
	}
}
