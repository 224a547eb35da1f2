package net.galvalor.brecher_backport.worldgen.climate;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.config.BiomeAbundance;

/**
 * One edit of the overworld climate list: whole-leaf replacements, added leaves and point
 * rewrites.
 *
 * <p>{@code replacementPresets} carries a replacement body per abundance: the
 * {@code VANILLA} entry is required to equal {@code replacements}, and abundances without a
 * preset resolve to {@code replacements}.
 *
 * <p>{@code pointRewrites} are validated by building a {@link ClimatePointRewriter} from them.
 */
public record ClimateInsertion(
        class_2960 insertionId,
        String owningFeatureId,
        List<ClimateReplacement> replacements,
        List<ClimateAddition> additions,
        Map<BiomeAbundance, List<ClimateReplacement>> replacementPresets,
        List<ClimatePointRewrite> pointRewrites) {

    public ClimateInsertion(
            class_2960 insertionId,
            String owningFeatureId,
            List<ClimateReplacement> replacements,
            List<ClimateAddition> additions) {
        // The vanilla preset is the replacements list itself, so the vanilla equality check below
        // passes.
        this(insertionId, owningFeatureId, replacements, additions, Map.of(BiomeAbundance.VANILLA, replacements));
    }

    public ClimateInsertion(
            class_2960 insertionId,
            String owningFeatureId,
            List<ClimateReplacement> replacements,
            List<ClimateAddition> additions,
            Map<BiomeAbundance, List<ClimateReplacement>> replacementPresets) {
        // Omitting point rewrites means an empty list.
        this(insertionId, owningFeatureId, replacements, additions, replacementPresets, List.of());
    }

    /** The form with point rewrites and only the vanilla preset. */
    public ClimateInsertion(
            class_2960 insertionId,
            String owningFeatureId,
            List<ClimateReplacement> replacements,
            List<ClimateAddition> additions,
            List<ClimatePointRewrite> pointRewrites) {
        // As above, the vanilla preset is the replacements list itself.
        this(insertionId, owningFeatureId, replacements, additions, Map.of(BiomeAbundance.VANILLA, replacements),
                pointRewrites);
    }

    public ClimateInsertion {
        Objects.requireNonNull(insertionId, "insertionId");
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        // List.copyOf throws on a null list or null element and gives immutable copies that the
        // checks below and the record then share.
        replacements = List.copyOf(replacements);
        additions = List.copyOf(additions);
        pointRewrites = List.copyOf(pointRewrites);
        // Building the rewriter validates the point rewrites.
        new ClimatePointRewriter(pointRewrites);
        // Values are copied too; a null key or value throws here.
        replacementPresets = replacementPresets.entrySet().stream()
                .collect(Collectors.toUnmodifiableMap(
                        Map.Entry::getKey,
                        entry -> List.copyOf(entry.getValue())));
        if (owningFeatureId.isBlank()) {
            throw new IllegalArgumentException("Climate insertion owningFeatureId must not be blank");
        }
        // An insertion with only point rewrites is allowed.
        if (replacements.isEmpty() && additions.isEmpty() && pointRewrites.isEmpty()) {
            throw new IllegalArgumentException("Climate insertion '" + insertionId
                    + "' must declare at least one replacement, addition or point rewrite");
        }
        // List equality is element by element, so an equal but distinct list passes; a missing
        // vanilla key gives null and fails.
        if (!Objects.equals(replacements, replacementPresets.get(BiomeAbundance.VANILLA))) {
            throw new IllegalArgumentException("Climate insertion '" + insertionId
                    + "' must declare its replacements as the vanilla preset");
        }
    }

    /**
     * The replacements for the given abundance; an abundance without a preset falls back to the
     * vanilla body.
     */
    public List<ClimateReplacement> replacements(BiomeAbundance abundance) {
        // Since the vanilla preset always equals replacements, the fallback returns the vanilla
        // body.
        return replacementPresets.getOrDefault(abundance, replacements);
    }
}
