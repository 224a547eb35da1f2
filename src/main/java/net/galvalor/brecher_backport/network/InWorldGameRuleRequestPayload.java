/*
 * An empty request payload that, per its doc, asks the server to resend its game-rule snapshot; it
 * has no components, so its type alone identifies it.
 */
package net.galvalor.brecher_backport.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/** Client asks the server to replay its current authoritative game-rule snapshot. */
public record InWorldGameRuleRequestPayload() implements class_8710 {

    /**
     * A single shared instance; because the record has no components, every instance is equal, and
     * the codec is built around this one.
     */
    public static final InWorldGameRuleRequestPayload INSTANCE = new InWorldGameRuleRequestPayload();

    public static final class_8710.class_9154<InWorldGameRuleRequestPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("game_rule_request"));

    public static final class_9139<class_2540, InWorldGameRuleRequestPayload> STREAM_CODEC =
        class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
