/*
 * Carries one entity's powder-snow shaking flag, written as the entity id followed by a single
 * flag byte.
 */
package net.galvalor.brecher_backport.network;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * Powder-snow shaking state of one entity, identified by its non-negative network id.
 *
 * <p>The shaking flag travels as a single byte; any value other than 0 or 1 is rejected.
 */
public record PowderSnowShakePayload(int entityId, boolean shaking) implements class_8710 {

    public static final class_8710.class_9154<PowderSnowShakePayload> TYPE =
        new class_8710.class_9154<>(Constants.id("powder_snow_shake"));

    public static final class_9139<class_2540, PowderSnowShakePayload> STREAM_CODEC =
        class_9139.method_56437(
            (buffer, payload) -> {
                buffer.method_10804(payload.entityId());
                buffer.method_52964(payload.shaking());
            },
            buffer -> {
                int id = buffer.method_10816();
                // The flag is read as an unsigned byte, so it spans 0..255.
                int flag = buffer.readUnsignedByte();
                // 0 maps to false and 1 to true; any of 2..255, or a negative id, throws
                // DecoderException instead of being coerced to a boolean.
                if (id < 0 || flag > 1) {
                    throw new DecoderException("Invalid powder snow shake state");
                }
                return new PowderSnowShakePayload(id, flag == 1);
            });

    /**
     * A payload built in code with a negative id fails here with IllegalArgumentException before
     * it can be encoded; the decoder checks first, so bad input reports DecoderException instead.
     */
    public PowderSnowShakePayload {
        if (entityId < 0) {
            throw new IllegalArgumentException("Negative entity id");
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
