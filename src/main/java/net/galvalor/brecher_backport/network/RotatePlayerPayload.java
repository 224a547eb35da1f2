/*
 * Carries a player rotation as two floats, yaw then pitch, with no range check on either value.
 */
package net.galvalor.brecher_backport.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * A player rotation: yaw ({@code yRot}) then pitch ({@code xRot}), each as a float.
 */
public record RotatePlayerPayload(float yRot, float xRot) implements class_8710 {

    public static final class_8710.class_9154<RotatePlayerPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("rotate_player"));

    public static final class_9139<class_2540, RotatePlayerPayload> STREAM_CODEC =
        class_9139.method_56437(
            (buffer, payload) -> {
                buffer.method_52941(payload.yRot());
                buffer.method_52941(payload.xRot());
            },
            buffer -> new RotatePlayerPayload(buffer.readFloat(), buffer.readFloat()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
