/*
 * Network payload naming an entity by id plus an includeData flag; MannequinPickHandler ignores
 * any request whose flag is false.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/** Client request to copy an entity's profile through Minecraft's Pick Block key. */
public record MannequinPickPayload(int entityId, boolean includeData) implements class_8710 {
    public static final class_9154<MannequinPickPayload> TYPE =
            new class_9154<>(Constants.id("mannequin_pick_entity"));
    /**
     * Writes entityId then includeData; decoding reads them in the same order into the record
     * constructor.
     */
    public static final class_9139<class_2540, MannequinPickPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550,
                    MannequinPickPayload::entityId,
                    class_9135.field_48547,
                    MannequinPickPayload::includeData,
                    MannequinPickPayload::new);

    /**
     * Returns TYPE, which binds this payload to the "mannequin_pick_entity" id.
     */
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
