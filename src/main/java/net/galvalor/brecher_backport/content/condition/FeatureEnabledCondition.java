package net.galvalor.brecher_backport.content.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * The {@code feature_enabled} resource condition: true when the named Brecher feature is enabled
 * in the effective feature state.
 *
 * <p><b>An unknown feature id yields {@code false}.</b> The condition then hides the asset instead
 * of failing the load, and logs a warning once per unknown id.
 */
public record FeatureEnabledCondition(String featureId) {

    public static final class_2960 ID = Constants.id("feature_enabled");

    /**
     * Expects a single string field, for example {"feature": "some_feature"}.
     */
    public static final MapCodec<FeatureEnabledCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.STRING.fieldOf("feature").forGetter(FeatureEnabledCondition::featureId)
            ).apply(instance, FeatureEnabledCondition::new)
    );

    /** Unknown ids already warned about — one line per id, not per evaluation. */
    private static final Set<String> WARNED_UNKNOWN_IDS = ConcurrentHashMap.newKeySet();

    /**
     * A null id is rejected at construction, so test() never sees one.
     */
    public FeatureEnabledCondition {
        Objects.requireNonNull(featureId, "featureId");
    }

    public boolean test() {
        // An unknown id is checked before the feature state is read and yields false rather than
        // an exception.
        if (BackportFeatures.get(featureId).isEmpty()) {
            // Set.add returns true only the first time, and the concurrent set keeps the warning
            // to one per id even when evaluations run in parallel.
            if (WARNED_UNKNOWN_IDS.add(featureId)) {
                Constants.LOG.warn(
                        "Resource condition {} names unknown feature '{}'; treating it as disabled. "
                                + "This usually means a data file from a newer build of {} reached this one.",
                        ID,
                        featureId,
                        "Brecher's Backport"
                );
            }
            return false;
        }
        // A known id follows the effective state, which may differ between evaluations.
        return FeatureStateAccess.effective().isEnabled(featureId);
    }

    /** Test-only reset of the once-per-id warning ledger. */
    static void resetWarningsForTests() {
        // Clearing the ledger lets a test see the warning again for an id already reported.
        WARNED_UNKNOWN_IDS.clear();
    }

    /** Test-only view of the ids that have been warned about. */
    static Set<String> warnedIdsForTests() {
        // Returns an immutable copy, so callers cannot change the ledger.
        return Set.copyOf(WARNED_UNKNOWN_IDS);
    }
}
