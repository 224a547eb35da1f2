package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Single typed persistence owner for the complete saddle stack. */
public final class SaddleEquipmentPersistence {
    /**
     * A payload with a higher schema reads as fromFuture and is preserved rather than interpreted.
     */
    public static final int SCHEMA = 1;
    public static final String ENVELOPE_KEY = "brecher_backport:saddle_equipment";
    public static final String STACK_KEY = "stack";

    private SaddleEquipmentPersistence() {
    }

    /**
     * Reads the saddle stack. Non-saddle stacks are discarded and a legacy saddled flag
     * yields a plain saddle. Future-schema payloads load with no stack and are not applied.
     */
    public static Loaded read(final class_2487 root, final class_7225.class_7874 registries, final boolean legacySaddled) {
        final VersionedTag.Payload payload = VersionedTag.read(root, ENVELOPE_KEY, SCHEMA, VersionedTag.NO_MIGRATION);
        if (payload.fromFuture()) {
            // The payload is kept so write() can store it back verbatim. applyToMirror is false.
            return new Loaded(class_1799.field_8037, payload, false);
        }
        class_1799 stack = class_1799.field_8037;
        // Type 10 is the NBT compound tag. A stack key of any other type is ignored.
        if (payload.tag().method_10573(STACK_KEY, 10)) {
            // An unreadable stack falls back to empty.
            stack = class_1799.method_57360(registries, payload.tag().method_10562(STACK_KEY)).orElse(class_1799.field_8037);
        }
        if (!stack.method_7960() && !stack.method_31574(class_1802.field_8175)) {
            stack = class_1799.field_8037;
        }
        // The legacy flag applies only when no valid saddle was read. For example, a stored saddle
        // plus the flag yields the stored saddle.
        if (stack.method_7960() && legacySaddled) {
            stack = new class_1799(class_1802.field_8175);
        }
        return new Loaded(stack, payload, true);
    }

    /** Writes the complete stack and keeps future-schema payloads verbatim. */
    public static void write(final class_2487 root,
                             final class_7225.class_7874 registries,
                             final VersionedTag.Payload base,
                             final class_1799 saddle) {
        // A future-schema envelope is written back untouched, and the saddle argument is ignored.
        if (base.fromFuture()) {
            VersionedTag.write(root, ENVELOPE_KEY, base);
            return;
        }
        // Other keys in the base tag carry through to the written payload.
        final class_2487 data = base.tag().method_10553();
        if (saddle.method_7960()) {
            // An empty saddle removes the key. read() treats a missing key as empty.
            data.method_10551(STACK_KEY);
        } else {
            data.method_10566(STACK_KEY, saddle.method_57358(registries));
        }
        VersionedTag.write(root, ENVELOPE_KEY, new VersionedTag.Payload(data, SCHEMA, false));
    }

    /** The loaded stack and payload; {@code applyToMirror} is false for future-schema payloads. */
    public record Loaded(class_1799 stack, VersionedTag.Payload payload, boolean applyToMirror) {
    }
}
