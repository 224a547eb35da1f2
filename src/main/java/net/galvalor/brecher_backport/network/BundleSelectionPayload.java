/*
 * Client-to-server message with a slot id and a selected item index; FabricNetwork registers it
 * for play and hands its fields to BundleFeatureLogic.selectServerSlot.
 */
package net.galvalor.brecher_backport.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public record BundleSelectionPayload(int slotId, int selectedItemIndex) implements class_8710 {
    public static final class_8710.class_9154<BundleSelectionPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("bundle_selection"));

    public static final class_9139<class_2540, BundleSelectionPayload> STREAM_CODEC = class_9139.method_56437(
            (buf, payload) -> {
                // Writer and reader handle slotId first and selectedItemIndex second; changing one
                // order without the other silently swaps the two values.
                buf.method_10804(payload.slotId());
                buf.method_10804(payload.selectedItemIndex());
            },
            buf -> new BundleSelectionPayload(buf.method_10816(), buf.method_10816())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
