/*
 * Carries an ordered list of post-effect ids and defines how it is sent over the network. The
 * compact constructor rejects a null list, more than MAX_EFFECTS entries, null or over-long ids
 * and duplicates, then stores an unmodifiable copy. STREAM_CODEC pairs write and read: read
 * rejects a bad count, an unparseable id or a repeat before it builds the record, and the
 * constructor then checks the list again.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * Authoritative ordered post-effect list, capped at 64 ids.
 */
public record PostEffectPayload(List<class_2960> effects) implements class_8710 {

    /** At most 64 effects per list. */
    public static final int MAX_EFFECTS = 64;
    /** Per-id character cap, surfaced here and re-stated on the codec. */
    public static final int MAX_ID_LENGTH = 256;
    /**
     * Returned by method_56479, so the payload is identified by the post_effects id built through
     * Constants.id.
     */
    public static final class_8710.class_9154<PostEffectPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("post_effects"));
    /**
     * Both directions use the same layout: a count, then that many id strings, each limited to
     * MAX_ID_LENGTH.
     */
    public static final class_9139<class_2540, PostEffectPayload> STREAM_CODEC = class_9139.method_56437(
            PostEffectPayload::write,
            PostEffectPayload::read);

    public PostEffectPayload {
        Objects.requireNonNull(effects, "effects");
        if (effects.size() > MAX_EFFECTS) {
            throw new IllegalArgumentException("Too many post effects: " + effects.size());
        }
        // LinkedHashSet.add returns false for an id already seen, so [a, b, a] fails on the third
        // entry.
        Set<class_2960> seen = new LinkedHashSet<>();
        for (class_2960 effect : effects) {
            Objects.requireNonNull(effect, "effect");
            if (effect.toString().length() > MAX_ID_LENGTH) {
                throw new IllegalArgumentException("Post-effect id is too long: " + effect);
            }
            if (!seen.add(effect)) {
                throw new IllegalArgumentException("Duplicate post-effect id: " + effect);
            }
        }
        // The copy is taken only after every check has passed, so later changes to the caller's
        // list cannot reach the record.
        effects = List.copyOf(effects);
    }

    private static void write(class_2540 output, PostEffectPayload payload) {
        output.method_10804(payload.effects.size());
        payload.effects.forEach(effect -> output.method_10788(effect.toString(), MAX_ID_LENGTH));
    }

    private static PostEffectPayload read(class_2540 input) {
        int size = input.method_10816();
        // Rejecting a negative count here also keeps the ArrayList constructor below from throwing
        // its own IllegalArgumentException.
        if (size < 0 || size > MAX_EFFECTS) {
            throw new DecoderException("PostEffectPayload declares " + size + " effects, outside 0.." + MAX_EFFECTS);
        }
        List<class_2960> effects = new ArrayList<>(size);
        Set<class_2960> seen = new LinkedHashSet<>();
        for (int index = 0; index < size; index++) {
            // MAX_ID_LENGTH is passed as the limit for this string read and is also checked in the
            // constructor.
            String encoded = input.method_10800(MAX_ID_LENGTH);
            class_2960 effect = class_2960.method_12829(encoded);
            if (effect == null) {
                throw new DecoderException("Invalid post-effect id '" + encoded + "'");
            }
            if (!seen.add(effect)) {
                throw new DecoderException("PostEffectPayload repeats '" + effect + "'");
            }
            effects.add(effect);
        }
        return new PostEffectPayload(effects);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
