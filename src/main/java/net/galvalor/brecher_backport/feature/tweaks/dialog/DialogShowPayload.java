/*
 * Carries a positive snapshot revision and a dialog id whose text form is at most 256 characters.
 * STREAM_CODEC serializes these as the revision followed by the id string. Decoding reapplies the
 * same checks, so malformed wire data surfaces as a DecoderException rather than an
 * IllegalArgumentException.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import io.netty.handler.codec.DecoderException;

import java.util.Objects;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/** Server-to-client command to display a dialog from the current snapshot. */
public record DialogShowPayload(long revision, class_2960 dialog) implements class_8710 {
    /**
     * Bounds both the constructor check and the string length written and read on the wire.
     */
    public static final int MAX_ID_LENGTH = 256;

    public static final class_9154<DialogShowPayload> TYPE =
            new class_9154<>(Constants.id("dialog_show"));

    public static final class_9139<class_2540, DialogShowPayload> STREAM_CODEC =
            class_9139.method_56437(DialogShowPayload::write, DialogShowPayload::read);

    public DialogShowPayload {
        // Zero is rejected as well as negatives, matching the authority's treatment of revision 0
        // or below as no snapshot.
        if (revision <= 0) {
            throw new IllegalArgumentException("Dialog revision must be positive");
        }
        Objects.requireNonNull(dialog, "dialog");
        if (dialog.toString().length() > MAX_ID_LENGTH) {
            throw new IllegalArgumentException("Dialog id is too long");
        }
    }

    private static void write(class_2540 buffer, DialogShowPayload payload) {
        buffer.method_10791(payload.revision);
        buffer.method_10788(payload.dialog.toString(), MAX_ID_LENGTH);
    }

    private static DialogShowPayload read(class_2540 buffer) {
        long revision = buffer.method_10792();
        String raw = buffer.method_10800(MAX_ID_LENGTH);
        class_2960 id = class_2960.method_12829(raw);
        if (id == null) {
            throw new DecoderException("Invalid dialog id '" + raw + "'");
        }
        try {
            return new DialogShowPayload(revision, id);
        } catch (IllegalArgumentException e) {
            throw new DecoderException("Invalid dialog show payload", e);
        }
    }

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
