/*
 * Network payload telling a client to close its open dialog at a given revision. STREAM_CODEC
 * writes the revision with method_10791 and reads it back with method_10792, and both construction
 * and decoding refuse a revision below 1.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public record DialogClearPayload(long revision) implements class_8710 {
    public static final class_8710.class_9154<DialogClearPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("dialog_clear"));

    public static final class_9139<class_2540, DialogClearPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (buffer, payload) -> buffer.method_10791(payload.revision()),
                    DialogClearPayload::read
            );

    public DialogClearPayload {
        if (revision <= 0) {
            throw new IllegalArgumentException("Dialog revision must be positive");
        }
    }

    /**
     * Rethrows the constructor's IllegalArgumentException as a DecoderException, so a revision of
     * 0 or less fails as a decoding error of the packet.
     */
    private static DialogClearPayload read(class_2540 buffer) {
        try {
            return new DialogClearPayload(buffer.method_10792());
        } catch (IllegalArgumentException e) {
            throw new DecoderException("Invalid dialog clear payload", e);
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
