/*
 * Groups an entity id, the id of the feature that owns it, a holder for its class_1299 type and a
 * supplier for its attributes, and rejects a null in any of the four components.
 */
package net.galvalor.brecher_backport.content.entity;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.galvalor.brecher_backport.registry.ModContent;

public record EntityAttributeDeclaration(class_2960 entityId, String owningFeatureId,
        ModContent.Holder<class_1299<?>> type,
        Supplier<class_5132.class_5133> attributes) {
    /**
     * Only non-null is checked: the attributes supplier is stored without being called, so its
     * value is produced only when a caller invokes it.
     */
    public EntityAttributeDeclaration {
        Objects.requireNonNull(entityId, "entityId");
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(attributes, "attributes");
    }
}
