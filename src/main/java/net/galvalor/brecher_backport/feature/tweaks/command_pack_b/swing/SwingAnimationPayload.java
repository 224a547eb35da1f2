/*
 * Packs an entity id, a hand and a SwingAnimation into one record that serves as a custom payload
 * with a fixed type id. Its stream codec writes the entity id, then the hand as one boolean, then
 * the animation, and reads them back in that same order.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1268;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;

/** Synchronizes a custom swing animation of an entity to clients. */
public record SwingAnimationPayload(int entityId, class_1268 hand, SwingAnimation animation)
        implements class_8710 {
    public static final class_8710.class_9154<SwingAnimationPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("swing_animation"));
    public static final class_9139<class_2540, SwingAnimationPayload> STREAM_CODEC =
            class_9139.method_56437((class_2540 buffer, SwingAnimationPayload payload) -> {
                buffer.method_10804(payload.entityId());
                // The hand travels as one boolean, so only two values survive a round trip:
                // field_5808 is written as true, and every other hand is read back as field_5810.
                buffer.method_52964(payload.hand() == class_1268.field_5808);
                SwingAnimation.STREAM_CODEC.encode(buffer, payload.animation());
            }, (class_2540 buffer) -> new SwingAnimationPayload(buffer.method_10816(),
                    buffer.readBoolean() ? class_1268.field_5808 : class_1268.field_5810,
                    SwingAnimation.STREAM_CODEC.decode(buffer)));

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
