package net.galvalor.brecher_backport.feature.tweaks.text_sprites;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/**
 * Process-local font markers for text object descriptions.
 *
 * <p>Each distinct description is assigned a unique marker id on first use; the
 * mapping can be looked up in both directions.
 */
public final class TextObjectMarkers {
    public static final int PLACEHOLDER = 65532;

    /**
     * The counter only grows and markers are never removed. Ids are per process, so they must not
     * be persisted or shared between processes.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();
    private static final Map<TextObjectInfo, class_2960> BY_DESCRIPTION = new ConcurrentHashMap<>();
    private static final Map<class_2960, TextObjectInfo> BY_MARKER = new ConcurrentHashMap<>();

    private TextObjectMarkers() {
    }

    /** Returns the stable marker for an equivalent description within this JVM. */
    public static class_2960 marker(final TextObjectInfo description) {
        // computeIfAbsent gives equal descriptions one id even under concurrent calls. The reverse
        // entry is stored before the id is returned.
        return BY_DESCRIPTION.computeIfAbsent(description, value -> {
            final class_2960 id = Constants.id("text_object/" + NEXT.getAndIncrement());
            BY_MARKER.put(id, value);
            return id;
        });
    }

    /** Description represented by a marker, if that marker was issued. */
    public static Optional<TextObjectInfo> description(final class_2960 marker) {
        // Markers never issued in this process yield empty.
        return Optional.ofNullable(BY_MARKER.get(marker));
    }
}
