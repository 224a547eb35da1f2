/*
 * Carries a dialog custom action from client to server as a revision, a resource identifier and an
 * optional NBT tag, encoded and decoded by STREAM_CODEC. The compact constructor is the single
 * gate for every instance: it checks the revision, the id length, the tag bounds, and the full
 * encoded size, which it finds by running writeFields into a scratch buffer. read applies its own
 * wire limits, then goes through the same constructor, turning any IllegalArgumentException into a
 * DecoderException. write and validateFrame share writeFields, so the size checked at construction
 * is the size sent.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2505;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * Serverbound payload for a dialog custom action, carrying the dialog revision,
 * the action identifier and an optional NBT payload.
 */
public record DialogCustomActionPayload(long revision, class_2960 id, Optional<class_2520> payload) implements class_8710 {
    /**
     * Applied both to the string length in the constructor and as the maximum length when the id
     * is written and read.
     */
    public static final int MAX_ID_LENGTH = 256;
    public static final class_8710.class_9154<DialogCustomActionPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("dialog_custom_action"));
    public static final class_9139<class_2540, DialogCustomActionPayload> STREAM_CODEC =
        class_9139.method_56437(DialogCustomActionPayload::write, DialogCustomActionPayload::read);

    public DialogCustomActionPayload {
        if (revision <= 0) {
            throw new IllegalArgumentException("Dialog revision must be positive");
        }
        Objects.requireNonNull(id, "id");
        if (id.toString().length() > MAX_ID_LENGTH) {
            throw new IllegalArgumentException("Dialog custom-action id is too long");
        }
        // The tag is mapped through method_10707 before DialogPayloadBounds and the size check
        // run, so both validate the value actually stored.
        payload = Objects.requireNonNull(payload, "payload").map(class_2520::method_10707);
        payload.ifPresent(DialogPayloadBounds::validateNbt);
        validateFrame(revision, id, payload.orElse(null));
    }

    @Override
    public Optional<class_2520> payload() {
        // The stored tag is mapped through method_10707 again on every call, rather than being
        // returned as is.
        return payload.map(class_2520::method_10707);
    }

    private static void write(class_2540 buffer, DialogCustomActionPayload value) {
        writeFields(buffer, value.revision, value.id, value.payload.orElse(null));
    }

    private static DialogCustomActionPayload read(class_2540 buffer) {
        // Rejects an oversized frame before any field is parsed, using the same 65536-byte ceiling
        // that validateFrame enforces when a payload is built.
        if (buffer.readableBytes() > 65536) {
            throw new DecoderException("Dialog custom-action frame exceeds wire limit");
        }
        long revision = buffer.method_10792();
        String rawId = buffer.method_10800(MAX_ID_LENGTH);
        class_2960 id = class_2960.method_12829(rawId);
        // method_12829 yields null for text it cannot parse as an id, and that is reported with
        // the raw string.
        if (id == null) {
            throw new DecoderException("Invalid custom-action id '" + rawId + "'");
        }
        class_2520 payload = buffer.method_30616(new class_2505(32768L, 16));
        // Constructor checks such as a non-positive revision throw IllegalArgumentException, which
        // is rewrapped so the network layer sees a decode failure.
        try {
            return new DialogCustomActionPayload(revision, id, Optional.ofNullable(payload));
        } catch (IllegalArgumentException exception) {
            throw new DecoderException("Invalid dialog custom-action payload", exception);
        }
    }

    /**
     * Measures the encoded size by writing the fields into a temporary unpooled buffer; a frame
     * over 65536 bytes fails construction.
     */
    private static void validateFrame(long revision, class_2960 id, class_2520 payload) {
        class_2540 buffer = new class_2540(Unpooled.buffer());
        try {
            writeFields(buffer, revision, id, payload);
            if (buffer.readableBytes() > 65536) {
                throw new IllegalArgumentException("Dialog custom-action frame exceeds 65536 bytes");
            }
        } finally {
            // Released in finally so the scratch buffer is freed even when the size check throws.
            buffer.release();
        }
    }

    /**
     * The field order is revision, id, tag, and read consumes them in that same order.
     */
    private static void writeFields(class_2540 buffer, long revision, class_2960 id, class_2520 payload) {
        buffer.method_10791(revision);
        buffer.method_10788(id.toString(), MAX_ID_LENGTH);
        buffer.method_10794(payload);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
