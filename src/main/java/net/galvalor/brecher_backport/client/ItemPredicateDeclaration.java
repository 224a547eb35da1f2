/*
 * Binds a property id and predicate to an item given by id and lazy reference. All four components
 * must be non-null.
 */
package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.registry.ModContent;

public record ItemPredicateDeclaration(
		class_2960 itemId, ClientItemReference item, class_2960 propertyId, BackportItemPredicate predicate) {

	/**
	 * Wraps a mod item holder in a catalog reference. A null holder therefore fails inside the
	 * Catalog check before the compact constructor runs.
	 */
	public ItemPredicateDeclaration(
			class_2960 itemId,
			ModContent.Holder<class_1792> item,
			class_2960 propertyId,
			BackportItemPredicate predicate) {
		this(itemId, ClientItemReference.catalog(item), propertyId, predicate);
	}

	public ItemPredicateDeclaration {
		Objects.requireNonNull(itemId, "itemId");
		Objects.requireNonNull(item, "item");
		Objects.requireNonNull(propertyId, "propertyId");
		Objects.requireNonNull(predicate, "predicate");
	}
}
