/*
 * Carries the server's game-rule entries to the client, and leaves the wire format to
 * InWorldGameRulePayloadCodec.
 */
package net.galvalor.brecher_backport.network;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * Server-to-client update of the in-world game rules.
 */
public record InWorldGameRuleUpdatePayload(List<InWorldGameRuleEntry> entries) implements class_8710 {

    public static final class_8710.class_9154<InWorldGameRuleUpdatePayload> TYPE =
        new class_8710.class_9154<>(Constants.id("game_rule_update"));

    /**
     * Both directions go through the shared codec, so a list longer than 256 or with a repeated id
     * fails whether it is sent or received.
     */
    public static final class_9139<class_2540, InWorldGameRuleUpdatePayload> STREAM_CODEC =
        class_9139.method_56437(
            (buffer, payload) -> InWorldGameRulePayloadCodec.write(buffer, payload.entries()),
            buffer -> new InWorldGameRuleUpdatePayload(InWorldGameRulePayloadCodec.read(buffer)));

    /**
     * The list is copied into an unmodifiable one, so later edits to the caller's list never reach
     * the payload; a null list or element throws here.
     */
    public InWorldGameRuleUpdatePayload {
        entries = List.copyOf(entries);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
