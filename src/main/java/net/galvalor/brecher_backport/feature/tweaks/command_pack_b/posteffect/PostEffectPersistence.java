/*
 * Reads and writes a post-effect list inside a versioned compound under ENVELOPE_KEY, and migrates
 * a legacy root list under TERMINAL_KEY when no envelope exists. read turns the root compound into
 * a PostEffectState, decode validates a stored list, and write rebuilds the envelope from the
 * state only when the write is canonical and the data is either valid or has been changed. A
 * payload from a newer schema gives an empty, read-only state whose tag is written back untouched.
 * The legacy key is only read here; write emits only the envelope.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Converts between the legacy root `post_effects` list and the canonical envelope. */
public final class PostEffectPersistence {

    public static final int SCHEMA = 1;
    public static final String ENVELOPE_KEY = "brecher_backport:post_effects";
    public static final String EFFECTS_KEY = "effects";
    public static final String TERMINAL_KEY = "post_effects";

    private PostEffectPersistence() {
    }

    /**
     * The envelope check runs before VersionedTag.read, which yields a payload even when the key
     * is absent, so a missing envelope can be told apart from a stored one.
     */
    public static PostEffectState read(class_2487 root) {
        // 10 is the compound tag type id
        boolean envelope = root.method_10573(ENVELOPE_KEY, 10);
        VersionedTag.Payload payload = VersionedTag.read(
                root,
                ENVELOPE_KEY,
                SCHEMA,
                VersionedTag.NO_MIGRATION
        );
        // Newer-schema data keeps its tag, with an empty list and sourceValid false, so write
        // passes it through unchanged.
        if (payload.fromFuture()) {
            return new PostEffectState(payload, List.of(), false);
        }

        // Migration reports sourceValid true even when the legacy list is malformed. The next
        // canonical write therefore stores an envelope, empty in that case, and later reads take
        // the envelope branch.
        if (!envelope) {
            DecodeResult migrated = decode(root, TERMINAL_KEY);
            class_2487 tag = payload.tag().method_10553();
            tag.method_10566(EFFECTS_KEY, encode(migrated.valid()
                    ? migrated.effects()
                    : List.of()));
            payload = new VersionedTag.Payload(tag, SCHEMA, false);
            if (!migrated.valid()) {
                Constants.LOG.warn("Ignoring malformed or over-limit terminal post_effects list");
            }
            return new PostEffectState(
                    payload,
                    migrated.valid() ? migrated.effects() : List.of(),
                    true
            );
        }

        // A malformed envelope gives an empty list with sourceValid false. This keeps write from
        // replacing the stored data until the list is changed.
        DecodeResult decoded = decode(payload.tag(), EFFECTS_KEY);
        if (!decoded.valid()) {
            Constants.LOG.warn("Ignoring malformed or over-limit post-effect envelope");
        }
        return new PostEffectState(
                payload,
                decoded.valid() ? decoded.effects() : List.of(),
                decoded.valid()
        );
    }

    /**
     * The stored payload is written back untouched when it comes from a newer schema, when
     * canonical is false, or when the source was invalid and nothing has changed. Otherwise the
     * effects key is rebuilt from the current list.
     */
    public static void write(class_2487 root, PostEffectState state, boolean canonical) {
        VersionedTag.Payload payload = state.payload();
        if (payload.fromFuture() || !canonical || !state.sourceValid() && !state.dirty()) {
            VersionedTag.write(root, ENVELOPE_KEY, payload);
            return;
        }

        class_2487 tag = payload.tag().method_10553();
        tag.method_10566(EFFECTS_KEY, encode(state.effects()));
        payload = new VersionedTag.Payload(tag, SCHEMA, false);
        // Storing the rebuilt payload in the state means the next write starts from what was last
        // saved.
        state.payload(payload);
        VersionedTag.write(root, ENVELOPE_KEY, payload);
    }

    /**
     * A missing key counts as a valid empty list. Repeats are dropped, keeping the first
     * occurrence, so [a, b, a] decodes as [a, b]. An over-long or unparseable entry makes the
     * whole list invalid.
     */
    private static DecodeResult decode(class_2487 holder, String key) {
        if (!holder.method_10545(key)) {
            return new DecodeResult(true, List.of());
        }
        class_2520 element = holder.method_10580(key);
        // 8 is the string tag type id
        if (!(element instanceof class_2499 list)
                || list.size() > PostEffectPayload.MAX_EFFECTS
                || !list.isEmpty() && list.method_10601() != 8) {
            return new DecodeResult(false, List.of());
        }
        // The MAX_EFFECTS limit is applied to the raw entry count before repeats are dropped, so
        // 65 entries holding only 40 distinct ids are still rejected.
        List<class_2960> effects = new ArrayList<>(list.size());
        Set<class_2960> seen = new LinkedHashSet<>();
        for (int index = 0; index < list.size(); index++) {
            String encoded = list.method_10608(index);
            // Length is checked before parsing, and an over-long string is treated the same as an
            // unparseable one.
            class_2960 effect = encoded.length() <= PostEffectPayload.MAX_ID_LENGTH
                    ? class_2960.method_12829(encoded)
                    : null;
            if (effect == null) {
                return new DecodeResult(false, List.of());
            }
            if (seen.add(effect)) {
                effects.add(effect);
            }
        }
        return new DecodeResult(true, List.copyOf(effects));
    }

    /**
     * Writes the string form of each id as a string tag, keeping list order.
     */
    private static class_2499 encode(List<class_2960> effects) {
        class_2499 result = new class_2499();
        effects.forEach(effect -> result.add(class_2519.method_23256(effect.toString())));
        return result;
    }

    /**
     * effects is empty whenever valid is false.
     */
    private record DecodeResult(boolean valid, List<class_2960> effects) {
    }
}
