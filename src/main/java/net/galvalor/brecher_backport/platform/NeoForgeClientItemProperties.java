/*
 * Registers client item model properties on NeoForge. register checks its item and id for null and
 * passes them to the game's property registry along with the predicate adapted by wrap. The
 * adapter bounds every value the shared predicate returns.
 */
package net.galvalor.brecher_backport.platform;

import java.util.Objects;

import net.minecraft.class_5272;
import net.minecraft.class_1800;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_1792;
import net.galvalor.brecher_backport.client.BackportItemPredicate;

/** NeoForge client item property registration. */
public final class NeoForgeClientItemProperties implements IClientItemProperties {
    @Override
    public String additionalModelVariant() {
        return "standalone";
    }

    @Override
    public void register(
            class_1792 item, class_2960 propertyId, BackportItemPredicate predicate) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(propertyId, "propertyId");
        class_5272.method_27879(item, propertyId, wrap(predicate));
    }

    /** Adapts a shared predicate to NeoForge, clamping its value to the 0..1 range. */
    @SuppressWarnings("removal")
    static class_1800 wrap(BackportItemPredicate predicate) {
        Objects.requireNonNull(predicate, "predicate");
        // The bound applies on each evaluation, so a predicate returning 1.7 yields 1 and one
        // returning -0.2 yields 0. The predicate itself is null-checked once, when it is wrapped,
        // not on each call.
        return (stack, level, entity, seed) -> class_3532.method_15363(predicate.value(stack, level, entity, seed), 0F, 1F);
    }
}
