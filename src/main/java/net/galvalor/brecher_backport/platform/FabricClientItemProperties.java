/*
 * Registers client item-model predicates on Fabric. Each BackportItemPredicate is wrapped in a
 * class_6395 lambda and handed to class_5272.method_27879, and "fabric_resource" is reported as
 * the additional-model variant.
 */
package net.galvalor.brecher_backport.platform;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_6395;
import net.galvalor.brecher_backport.client.BackportItemPredicate;

/** Fabric: item predicates are registered straight into vanilla's {@code ItemProperties} map. */
public final class FabricClientItemProperties implements IClientItemProperties {

    @Override
    public String additionalModelVariant() {
        return "fabric_resource";
    }

    @Override
    public void register(class_1792 item, class_2960 propertyId, BackportItemPredicate predicate) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(propertyId, "propertyId");
        class_5272.method_27879(item, propertyId, wrap(predicate));
    }

    /** Adapts the backport predicate to vanilla's clamped property function. */
    static class_6395 wrap(BackportItemPredicate predicate) {
        Objects.requireNonNull(predicate, "predicate");
        // The predicate was null-checked above, so a missing predicate fails at registration
        // rather than when the lambda first runs; the lambda forwards all four arguments
        // unchanged.
        return (stack, level, entity, seed) -> predicate.value(stack, level, entity, seed);
    }
}
