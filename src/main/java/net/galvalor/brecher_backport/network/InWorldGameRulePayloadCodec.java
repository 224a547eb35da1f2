/*
 * Encodes and decodes a list of game-rule entries as an entry count followed by each id and its
 * value, and is shared by the update and values payloads. Encoding and decoding both cap the count
 * at 256 and refuse a repeated id, so a list the writer accepts has the shape the reader expects.
 */
package net.galvalor.brecher_backport.network;

import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2540;

/** Shared fixed-shape codec for server-authoritative game-rule packets. */
final class InWorldGameRulePayloadCodec {

    static final int MAX_ENTRIES = 256;
    static final int MAX_ID_LENGTH = 64;
    static final int MAX_VALUE_LENGTH = 64;

    private InWorldGameRulePayloadCodec() {}

    static void write(class_2540 buffer, List<InWorldGameRuleEntry> entries) {
        // The size is checked before any byte is written, so 257 entries throw with the buffer
        // untouched, while exactly 256 pass.
        if (entries.size() > MAX_ENTRIES) {
            throw new EncoderException("game-rule payload has " + entries.size()
                + " entries; maximum is " + MAX_ENTRIES);
        }
        Set<String> seen = new HashSet<>();
        buffer.method_10804(entries.size());
        for (InWorldGameRuleEntry entry : entries) {
            // Only ids must be distinct; two rules may carry the same value.
            if (!seen.add(entry.id())) {
                throw new EncoderException("game-rule payload repeats id '" + entry.id() + "'");
            }
            buffer.method_10788(entry.id(), MAX_ID_LENGTH);
            buffer.method_10788(entry.value(), MAX_VALUE_LENGTH);
        }
    }

    static List<InWorldGameRuleEntry> read(class_2540 buffer) {
        int count = buffer.method_10816();
        // The declared count is bounded before it sizes the ArrayList, so a corrupt or negative
        // count cannot force a huge allocation.
        if (count < 0 || count > MAX_ENTRIES) {
            throw new DecoderException("game-rule payload declares " + count
                + " entries; expected 0.." + MAX_ENTRIES);
        }
        List<InWorldGameRuleEntry> entries = new ArrayList<>(count);
        Set<String> seen = new HashSet<>();
        for (int index = 0; index < count; index++) {
            String id = buffer.method_10800(MAX_ID_LENGTH);
            if (!seen.add(id)) {
                throw new DecoderException("game-rule payload repeats id '" + id + "'");
            }
            entries.add(new InWorldGameRuleEntry(
                id, buffer.method_10800(MAX_VALUE_LENGTH)));
        }
        // The caller gets an unmodifiable list.
        return List.copyOf(entries);
    }
}
