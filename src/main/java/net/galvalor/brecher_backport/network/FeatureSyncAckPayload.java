/*
 * Client reply to the feature-sync handshake, carrying a schema number and a content digest;
 * FabricFeatureSyncTask checks it with FeatureSyncLogic.serverRejection before acknowledging.
 */
package net.galvalor.brecher_backport.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;

public record FeatureSyncAckPayload(int schema, String contentDigest) implements class_8710 {
    public static final class_8710.class_9154<FeatureSyncAckPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("feature_sync_ack"));

    public static final class_9139<class_2540, FeatureSyncAckPayload> STREAM_CODEC = class_9139.method_56437(
            (buf, ack) -> {
                buf.method_10804(ack.schema());
                // Writer and reader both pass 32 as the string limit, and the two values must stay
                // equal; schema is written before the digest and read back in the same order.
                buf.method_10788(ack.contentDigest(), 32);
            },
            buf -> new FeatureSyncAckPayload(buf.method_10816(), buf.method_10800(32))
    );

    /**
     * Builds this side's own acknowledgement from schema 4 and the digest of
     * ContentBootstrap.catalog().
     */
    public static FeatureSyncAckPayload local() {
        return new FeatureSyncAckPayload(4,
                ContentBootstrap.catalog().contentDigest());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
