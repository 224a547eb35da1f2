/*
 * Typed access to the copper golem's three brain memory types, each kept in a holder that
 * CopperGolemBrainRegistrar passes to the content sink. Each accessor casts the holder's wildcard
 * value to the element type the registrar's factory builds for it.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain;

import java.util.Set;

import net.minecraft.class_4140;
import net.minecraft.class_4208;
import net.galvalor.brecher_backport.registry.ModContent;

/** Resolved brain memory handles for the copper golem. */
public final class CopperGolemBrainContent {
    /**
     * Only static holders and accessors, so no instances are made.
     */
    private CopperGolemBrainContent() {
    }

    public static final ModContent.Holder<class_4140<?>> VISITED_BLOCK_POSITIONS = new ModContent.Holder<>(
            "VISITED_BLOCK_POSITIONS");
    public static final ModContent.Holder<class_4140<?>> UNREACHABLE_TRANSPORT_BLOCK_POSITIONS = new ModContent.Holder<>(
            "UNREACHABLE_TRANSPORT_BLOCK_POSITIONS");
    public static final ModContent.Holder<class_4140<?>> TRANSPORT_ITEMS_COOLDOWN_TICKS = new ModContent.Holder<>(
            "TRANSPORT_ITEMS_COOLDOWN_TICKS");

    /**
     * The cast is unchecked, so it holds only while the registrar builds this memory with the
     * set-of-class_4208 codec.
     */
    @SuppressWarnings("unchecked")
    public static class_4140<Set<class_4208>> visitedBlockPositions() {
        return (class_4140<Set<class_4208>>) VISITED_BLOCK_POSITIONS.get();
    }

    /**
     * Uses the same set codec as visited positions, so the cast relies on the same registrar
     * factory.
     */
    @SuppressWarnings("unchecked")
    public static class_4140<Set<class_4208>> unreachableTransportBlockPositions() {
        return (class_4140<Set<class_4208>>) UNREACHABLE_TRANSPORT_BLOCK_POSITIONS.get();
    }

    @SuppressWarnings("unchecked")
    public static class_4140<Integer> transportItemsCooldownTicks() {
        // Registered without a codec, so this memory's value is never saved through the codec
        // path.
        return (class_4140<Integer>) TRANSPORT_ITEMS_COOLDOWN_TICKS.get();
    }
}
