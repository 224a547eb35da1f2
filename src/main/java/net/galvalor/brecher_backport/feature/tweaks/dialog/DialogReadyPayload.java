/*
 * Record with no fields whose meaning lies entirely in its TYPE, built from
 * Constants.id("dialog_ready"); method_56479 returns that TYPE.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public record DialogReadyPayload() implements class_8710 {
    public static final DialogReadyPayload INSTANCE = new DialogReadyPayload();
    public static final class_8710.class_9154<DialogReadyPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("dialog_ready"));
    /**
     * Writes no bytes and decodes without reading, always returning the shared INSTANCE instead of
     * a new record.
     */
    public static final class_9139<class_2540, DialogReadyPayload> STREAM_CODEC =
        class_9139.method_56437((buf, packet) -> {}, buf -> INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
