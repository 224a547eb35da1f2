/*
 * Pairs an item id and its lazily resolved item reference with a color provider. A null in any
 * component is rejected.
 */
package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_2960;

public record ItemColorDeclaration(
		class_2960 itemId, ClientItemReference item, BackportItemColor provider) {
	public ItemColorDeclaration {
		Objects.requireNonNull(itemId, "itemId");
		Objects.requireNonNull(item, "item");
		Objects.requireNonNull(provider, "provider");
	}
}
