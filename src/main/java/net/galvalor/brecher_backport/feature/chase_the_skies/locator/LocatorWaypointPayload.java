/*
 * Carries locator waypoint changes to the client, each change tracking, updating or untracking one
 * waypoint id, together with the codec that writes and reads them. The record constructor and read
 * both reject more than MAX_CHANGES entries, repeated ids and the nil UUID, so a decoded payload
 * obeys the same rules as one built in code. On the wire the count is followed, for each change,
 * by the operation's wire id, the UUID and, except for UNTRACK, the waypoint body.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

import org.jetbrains.annotations.Nullable;

public record LocatorWaypointPayload(List<Change> changes) implements class_8710 {
    /**
     * This limit is checked both when building a payload and when decoding a declared count.
     */
    public static final int MAX_CHANGES = 512;

    public static final class_8710.class_9154<LocatorWaypointPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("locator_waypoints"));

    public static final class_9139<class_2540, LocatorWaypointPayload> STREAM_CODEC = class_9139.method_56437(
            LocatorWaypointPayload::write,
            LocatorWaypointPayload::read);

    /**
     * Wire ids are stored explicitly, so reordering the constants does not change the encoding.
     */
    public enum Operation {
        TRACK(0),
        UNTRACK(1),
        UPDATE(2);

        private final int wireId;

        Operation(int wireId) {
            this.wireId = wireId;
        }

        public int wireId() {
            return this.wireId;
        }

        /**
         * Looks the id up by linear scan; any id other than 0, 1 or 2 fails as a DecoderException.
         */
        static Operation fromWireId(int wireId) {
            for (Operation operation : values()) {
                if (operation.wireId == wireId) {
                    return operation;
                }
            }
            throw new DecoderException("Unknown locator operation " + wireId);
        }
    }

    public record Change(Operation operation, UUID id, @Nullable LocatorTrackedWaypoint waypoint) {
        /**
         * Only UNTRACK may lack a waypoint, and every other operation must carry one whose id
         * equals the change id, so the id is never sent twice in different forms.
         */
        public Change {
            Objects.requireNonNull(operation, "operation");
            Objects.requireNonNull(id, "id");
            if (id.getMostSignificantBits() == 0L && id.getLeastSignificantBits() == 0L) {
                throw new IllegalArgumentException("A waypoint id may not be the nil UUID");
            }
            if (operation == Operation.UNTRACK) {
                if (waypoint != null) {
                    throw new IllegalArgumentException("UNTRACK may not carry waypoint data");
                }
            } else {
                Objects.requireNonNull(waypoint, "waypoint");
                if (!id.equals(waypoint.id())) {
                    throw new IllegalArgumentException("Change id does not match waypoint id");
                }
            }
        }

        public static Change track(LocatorTrackedWaypoint waypoint) {
            return new Change(Operation.TRACK, waypoint.id(), waypoint);
        }

        public static Change update(LocatorTrackedWaypoint waypoint) {
            return new Change(Operation.UPDATE, waypoint.id(), waypoint);
        }

        public static Change untrack(UUID id) {
            return new Change(Operation.UNTRACK, id, null);
        }
    }

    /**
     * One id may appear only once per payload, even with different operations, so an untrack and a
     * retrack of the same waypoint have to go out as two payloads.
     */
    public LocatorWaypointPayload {
        Objects.requireNonNull(changes, "changes");
        if (changes.size() > MAX_CHANGES) {
            throw new IllegalArgumentException("Too many locator changes: " + changes.size());
        }
        Set<UUID> ids = new HashSet<>();
        for (Change change : changes) {
            Objects.requireNonNull(change, "change");
            if (!ids.add(change.id())) {
                throw new IllegalArgumentException(
                        "Locator payload contains duplicate operation for " + change.id());
            }
        }
        // The list is copied only after validation; the stored copy cannot be modified afterwards.
        changes = List.copyOf(changes);
    }

    public static LocatorWaypointPayload track(LocatorTrackedWaypoint waypoint) {
        return new LocatorWaypointPayload(List.of(Change.track(waypoint)));
    }

    public static LocatorWaypointPayload update(LocatorTrackedWaypoint waypoint) {
        return new LocatorWaypointPayload(List.of(Change.update(waypoint)));
    }

    public static LocatorWaypointPayload untrack(UUID id) {
        return new LocatorWaypointPayload(List.of(Change.untrack(id)));
    }

    /**
     * The body is written only when a waypoint is present, which the Change constructor ties to
     * operations other than UNTRACK, matching the skip in read.
     */
    private static void write(class_2540 buffer, LocatorWaypointPayload payload) {
        buffer.method_10804(payload.changes.size());
        for (Change change : payload.changes) {
            buffer.method_52997(change.operation.wireId());
            buffer.method_10797(change.id);
            if (change.waypoint != null) {
                change.waypoint.writeBody(buffer);
            }
        }
    }

    /**
     * The declared count is range-checked before it sizes the list, so a negative or oversized
     * value fails before any allocation.
     */
    private static LocatorWaypointPayload read(class_2540 buffer) {
        int count = buffer.method_10816();
        if (count < 0 || count > MAX_CHANGES) {
            throw new DecoderException("Locator payload declares " + count + " changes, outside 0.." + MAX_CHANGES);
        }
        List<Change> changes = new ArrayList<>(count);
        Set<UUID> ids = new HashSet<>();
        for (int index = 0; index < count; index++) {
            // The operation is read as an unsigned byte, giving 0 to 255, and fromWireId rejects
            // anything unknown.
            Operation operation = Operation.fromWireId(buffer.readUnsignedByte());
            UUID id = buffer.method_10790();
            // Nil and repeated ids are caught here as DecoderException, before the constructors
            // would raise IllegalArgumentException for the same input.
            if (id.getMostSignificantBits() == 0L && id.getLeastSignificantBits() == 0L) {
                throw new DecoderException("Locator payload contains the nil UUID");
            }
            if (!ids.add(id)) {
                throw new DecoderException("Locator payload repeats operation for " + id);
            }
            // The body is read with the id already taken from the buffer, so the waypoint and the
            // change agree on it.
            LocatorTrackedWaypoint waypoint = operation == Operation.UNTRACK
                    ? null
                    : LocatorTrackedWaypoint.readBody(buffer, id);
            changes.add(new Change(operation, id, waypoint));
        }
        return new LocatorWaypointPayload(changes);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
