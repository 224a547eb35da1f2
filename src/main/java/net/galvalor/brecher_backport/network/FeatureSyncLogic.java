package net.galvalor.brecher_backport.network;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.BackportFeatures;

/**
 * Platform-neutral rules of the feature-state configuration task: the pure halves of each
 * handler, kept here so they can run outside a client.
 *
 * <p>The server sends its feature state and vets the client's acknowledgement; the client either
 * accepts and applies the server's state or rejects it.
 */
public final class FeatureSyncLogic {

    private FeatureSyncLogic() {}

    /** The configuration task's registered identity. */
    public static final class_2960 TASK_KEY = Constants.id("feature_sync");

    /** How long a client has to acknowledge feature-state synchronisation. */
    public static final long TIMEOUT_MILLIS = 15_000L;

    /**
     * Message keys. Argument order: schema mismatch (expected schema, received schema); digest
     * mismatch (server digest, client digest); too many (count sent, maximum); oversized id
     * (maximum length only); duplicate (the repeated id); unknown (how many, first unknown id).
     */
    public static final String DIGEST_MISMATCH_KEY = "brecher_backport.sync.digest_mismatch";
    public static final String SCHEMA_MISMATCH_KEY = "brecher_backport.sync.schema_mismatch";
    public static final String TIMEOUT_KEY = "brecher_backport.sync.timeout";
    public static final String UNKNOWN_FEATURES_KEY = "brecher_backport.sync.unknown_features";
    public static final String DUPLICATE_FEATURE_KEY = "brecher_backport.sync.duplicate_feature";
    public static final String TOO_MANY_FEATURES_KEY =
        "brecher_backport.sync.too_many_features";
    public static final String OVERSIZED_FEATURE_ID_KEY =
        "brecher_backport.sync.oversized_feature_id";

    /** The content digest of this side's content catalog. */
    private static String ourDigest() {
        // Both sides compare this digest, so client and server must build the same content catalog
        // to connect.
        return ContentBootstrap.catalog().contentDigest();
    }

    /** The server's current feature state as a sync payload. */
    public static FeatureSyncPayload payload() {
        return FeatureSyncPayload.of(CommonInit.features());
    }

    /**
     * Refuse a client whose schema or content digest disagrees with this server's. The
     * disconnect message names both digests. Returns an empty optional when compatible.
     */
    public static Optional<class_2561> serverRejection(FeatureSyncAckPayload ack) {
        // Schema is checked before the digest, so a client that differs in both is told about the
        // schema.
        if (ack.schema() != FeatureSyncPayload.SCHEMA) {
            return Optional.of(class_2561.method_43469(
                SCHEMA_MISMATCH_KEY, FeatureSyncPayload.SCHEMA, ack.schema()));
        }
        String ours = ourDigest();
        if (!ours.equals(ack.contentDigest())) {
            // Server digest first, then the client's, the same order clientRejection uses.
            return Optional.of(class_2561.method_43469(DIGEST_MISMATCH_KEY, ours,
                ack.contentDigest()));
        }
        return Optional.empty();
    }

    /** Client-side fail-closed guards before applying server state. */
    public static Optional<class_2561> clientRejection(FeatureSyncPayload payload) {
        if (payload.schema() != FeatureSyncPayload.SCHEMA) {
            return Optional.of(class_2561.method_43469(
                SCHEMA_MISMATCH_KEY, FeatureSyncPayload.SCHEMA, payload.schema()));
        }
        String ours = ourDigest();
        if (!ours.equals(payload.contentDigest())) {
            // Arguments are swapped relative to serverRejection because here the server's digest
            // is the payload's, so the message still reads server first, client second.
            return Optional.of(class_2561.method_43469(DIGEST_MISMATCH_KEY,
                payload.contentDigest(), ours));
        }
        // Only the client checks the list; the acknowledgement carries no feature ids.
        return featureListRejection(payload.enabledIds());
    }

    /** Why a feature list must not be installed, or an empty optional when it is sound. */
    private static Optional<class_2561> featureListRejection(List<String> enabledIds) {
        if (enabledIds.size() > FeatureSyncPayload.MAX_FEATURES) {
            return Optional.of(class_2561.method_43469(TOO_MANY_FEATURES_KEY, enabledIds.size(),
                FeatureSyncPayload.MAX_FEATURES));
        }
        // A payload built through the constructor never passes through the decoder's count and
        // duplicate checks, so they are repeated here.
        Set<String> seen = new LinkedHashSet<>();
        List<String> unknown = new ArrayList<>();
        for (String id : enabledIds) {
            // An oversized or repeated id returns at once, even if unknown ids were seen earlier
            // in the list.
            if (id.length() > FeatureSyncPayload.MAX_ID_LENGTH) {
                return Optional.of(class_2561.method_43469(OVERSIZED_FEATURE_ID_KEY,
                    FeatureSyncPayload.MAX_ID_LENGTH));
            }
            // Name the repeated id rather than installing one copy silently.
            if (!seen.add(id)) {
                return Optional.of(class_2561.method_43469(DUPLICATE_FEATURE_KEY, id));
            }
            // Unknown ids are collected rather than returned, so one message reports how many
            // there were plus the first one in list order.
            if (BackportFeatures.get(id).isEmpty()) {
                unknown.add(id);
            }
        }
        if (!unknown.isEmpty()) {
            return Optional.of(class_2561.method_43469(UNKNOWN_FEATURES_KEY, unknown.size(),
                unknown.get(0)));
        }
        return Optional.empty();
    }

    /** Log that the server sent its feature state and now awaits the acknowledgement. */
    public static void logTaskStarted() {
        Constants.LOG.info(
            "Configuration task {} started: feature state sent, awaiting acknowledgement within "
                + "{} ms", TASK_KEY, TIMEOUT_MILLIS);
    }

    public static void logTaskAcknowledged() {
        Constants.LOG.info("Configuration task {} acknowledged and finished", TASK_KEY);
    }

    /** Apply the server's feature list on the client. */
    public static void applyOnClient(FeatureSyncPayload payload, Object connectionToken) {
        ClientFeatureState.apply(payload, connectionToken);
    }

    /**
     * Pass the same token that was given to applyOnClient for this connection.
     */
    public static void forgetOnClient(Object connectionToken) {
        ClientFeatureState.clearIfOwnedBy(connectionToken);
    }
}
