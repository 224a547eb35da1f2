package net.galvalor.brecher_backport.client;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

/** A model layer together with the supplier of its definition. */
public record ModelLayerDeclaration(class_5601 layer, Supplier<class_5607> definition) {
	/**
	 * The definition is only supplied when asked for, so only the supplier itself is checked for
	 * null here.
	 */
	public ModelLayerDeclaration {
		Objects.requireNonNull(layer, "layer");
		Objects.requireNonNull(definition, "definition");
	}
}
