/*
 * Holds an immutable view of one locator receiver for a single tick: id, dimension, position,
 * spectator flag, receive range, and a callback telling which chunks the receiver sees.
 * Construction rejects null references and non-finite coordinates, and it passes the range to
 * LocatorAttributes.bounded.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_2960;

public record LocatorReceiverSnapshot(
        UUID id,
        class_2960 dimension,
        double x,
        double y,
        double z,
        boolean spectator,
        double receiveRange,
        ChunkVisibility chunkVisibility
) {

    public LocatorReceiverSnapshot {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(dimension, "dimension");
        Objects.requireNonNull(chunkVisibility, "chunkVisibility");
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
            throw new IllegalArgumentException("Receiver position must be finite");
        }
        LocatorAttributes.bounded(receiveRange);
    }

    /**
     * Double.compare treats -0.0 and 0.0 as different. chunkVisibility is compared with equals, so
     * two lambdas match only if they are the same instance, while TrackedChunks records compare
     * their view.
     */
    public boolean sameState(LocatorReceiverSnapshot other) {
        return other != null
                && id.equals(other.id)
                && dimension.equals(other.dimension)
                && Double.compare(x, other.x) == 0
                && Double.compare(y, other.y) == 0
                && Double.compare(z, other.z) == 0
                && spectator == other.spectator
                && Double.compare(receiveRange, other.receiveRange) == 0
                && chunkVisibility.equals(other.chunkVisibility);
    }

    @FunctionalInterface
    public interface ChunkVisibility {
        boolean isVisible(int chunkX, int chunkZ);
    }
}
