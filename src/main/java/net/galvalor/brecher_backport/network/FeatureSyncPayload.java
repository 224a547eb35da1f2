package net.galvalor.brecher_backport.network;

import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * First contact in the configuration phase: the server announces its schema, its content digest
 * and which of its opt-in features are enabled.
 *
 * <p>The number of ids and the length of each id and of the digest are capped on the wire.
 */
public record FeatureSyncPayload(int schema, String contentDigest, List<String> enabledIds) implements class_8710 {

    public static final int SCHEMA = 4;
    /**
     * Derived from SCHEMA, so raising SCHEMA to 5 also changes this to "5".
     */
    public static final String PROTOCOL_VERSION = Integer.toString(SCHEMA);

    public static final int MAX_FEATURES = 4096;
    /** Catches a corrupt or hostile identifier without constraining a feature name. */
    public static final int MAX_ID_LENGTH = 64;
    /**
     * write and read use the same caps, so a digest or id longer than its cap cannot be sent.
     */
    public static final int MAX_DIGEST_LENGTH = 32;

    public static final class_8710.class_9154<FeatureSyncPayload> TYPE =
        new class_8710.class_9154<>(Constants.id("feature_sync"));

    public static final class_9139<class_2540, FeatureSyncPayload> STREAM_CODEC =
        class_9139.method_56437(FeatureSyncPayload::write, FeatureSyncPayload::read);

    /** The list is defensively copied and held immutable. */
    public FeatureSyncPayload {
        // List.copyOf throws NullPointerException on a null list or a null element.
        enabledIds = List.copyOf(enabledIds);
    }

    public static FeatureSyncPayload of(FeatureState state) {
        return new FeatureSyncPayload(SCHEMA, ContentBootstrap.catalog().contentDigest(),
            List.copyOf(state.enabledIds()));
    }

    public FeatureState toState() {
        // LinkedHashSet keeps the wire order; read has already rejected duplicates, so nothing
        // collapses here.
        return FeatureState.of(new LinkedHashSet<>(enabledIds));
    }

    private static void write(class_2540 buffer, FeatureSyncPayload payload) {
        // Wire order is schema, digest, id count, then each id; read must consume the fields in
        // exactly this order.
        buffer.method_10804(payload.schema());
        buffer.method_10788(payload.contentDigest(), MAX_DIGEST_LENGTH);
        buffer.method_10804(payload.enabledIds().size());
        for (String id : payload.enabledIds()) {
            buffer.method_10788(id, MAX_ID_LENGTH);
        }
    }

    private static FeatureSyncPayload read(class_2540 buffer) {
        int schema = buffer.method_10816();
        String digest = buffer.method_10800(MAX_DIGEST_LENGTH);
        int count = buffer.method_10816();
        // Bound the declared count before allocating or looping over it.
        if (count < 0 || count > MAX_FEATURES) {
            throw new DecoderException("FeatureSyncPayload declares " + count
                + " feature ids, which is outside 0.." + MAX_FEATURES);
        }
        List<String> ids = new ArrayList<>(Math.min(count, MAX_ID_LENGTH));
        // A repeated id is rejected rather than collapsed into a smaller set.
        Set<String> seen = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            String id = buffer.method_10800(MAX_ID_LENGTH);
            if (!seen.add(id)) {
                throw new DecoderException("FeatureSyncPayload repeats feature id '" + id
                    + "'; the enabled set must be duplicate-free");
            }
            ids.add(id);
        }
        return new FeatureSyncPayload(schema, digest, ids);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
