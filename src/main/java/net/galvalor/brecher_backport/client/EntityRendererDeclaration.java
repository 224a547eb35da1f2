/*
 * Carries an entity id, a holder for its entity type and the renderer provider for it. The compact
 * constructor rejects a null in any component.
 */
package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.galvalor.brecher_backport.registry.ModContent;

public record EntityRendererDeclaration(
		class_2960 entityId, ModContent.Holder<class_1299<?>> type, class_5617<? extends class_1297> provider) {
	public EntityRendererDeclaration {
		Objects.requireNonNull(entityId, "entityId");
		Objects.requireNonNull(type, "type");
		Objects.requireNonNull(provider, "provider");
	}
}
