/*
 * Clears a caller's class_7 array once after each tag rebuild. It does this with one static
 * generation counter that every instance compares against the last value it has seen.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_7;

public final class VanillaTags264PathCache {
    private static final AtomicLong GENERATION = new AtomicLong();

    /**
     * Starts at the current generation, so a new instance clears nothing until the next
     * tagsRebuilt call.
     */
    private long seenGeneration = GENERATION.get();

    public static void tagsRebuilt() {
        GENERATION.incrementAndGet();
    }

    public void refresh(final class_7[] entries) {
        final long current = GENERATION.get();
        if (seenGeneration == current) {
            return;
        }
        Arrays.fill(entries, null);
        seenGeneration = current;
    }
}
