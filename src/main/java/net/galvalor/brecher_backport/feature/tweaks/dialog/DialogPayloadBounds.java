/*
 * Writes the payload into a fresh buffer with method_10794, rejects results over MAX_FRAME_BYTES,
 * then reads a copy back through method_30616 with a class_2505 built from MAX_NBT_BYTES and
 * MAX_NBT_DEPTH and requires every byte to be consumed. Both buffers are released in finally
 * blocks.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2505;
import net.minecraft.class_2520;
import net.minecraft.class_2540;

/** Checks dialog custom-action NBT payloads against frame size, NBT size and nesting depth limits. */
public final class DialogPayloadBounds {
    public static final int MAX_FRAME_BYTES = 64 * 1024;
    public static final int MAX_NBT_BYTES = 32 * 1024;
    public static final int MAX_NBT_DEPTH = 16;

    private DialogPayloadBounds() {}

    public static void validateNbt(class_2520 payload) {
        class_2540 frame = new class_2540(Unpooled.buffer());
        try {
            frame.method_10794(payload);
            if (frame.readableBytes() > MAX_FRAME_BYTES)
                throw new IllegalArgumentException("Dialog custom-action frame exceeds " + MAX_FRAME_BYTES + " bytes");
            class_2540 copy = new class_2540(frame.copy());
            try {
                copy.method_30616(new class_2505(MAX_NBT_BYTES, MAX_NBT_DEPTH));
                if (copy.isReadable()) throw new IllegalArgumentException("Trailing bytes in dialog custom-action payload");
            } finally {
                copy.release();
            }
        } catch (RuntimeException exception) {
            // IllegalArgumentExceptions raised above pass through unchanged; any other runtime
            // failure from writing or reading is wrapped with a generic message.
            if (exception instanceof IllegalArgumentException error) throw error;
            throw new IllegalArgumentException("Invalid dialog custom-action payload", exception);
        } finally {
            frame.release();
        }
    }
}
