package net.galvalor.brecher_backport.content.potion;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1842;
import net.minecraft.class_1845;
import net.minecraft.class_6880;

/**
 * One brewing-stand mix — a (reactant, reagent) → product triplet.
 *
 * <p>All three parts are suppliers, so nothing is resolved until {@code install} runs.
 */
public record BrewingMix(
	Supplier<class_6880<class_1842>> input,
	Supplier<class_1792> reagent,
	Supplier<class_6880<class_1842>> output
) {

	/** Contribute this mix to the given brewing builder. */
	public void install(class_1845.class_9665 builder) {
		// The suppliers are only called here, so the entries they point at need only exist once
		// install runs. Every call reads all three again.
		builder.method_59705(input.get(), reagent.get(), output.get());
	}
}
