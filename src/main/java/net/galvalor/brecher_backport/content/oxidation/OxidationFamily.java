package net.galvalor.brecher_backport.content.oxidation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * One copper oxidation family: its owning feature, the four weathering stages in order, and the
 * four matching waxed stages.
 *
 * <p>Construction rejects nulls and requires every one of the eight stages to name a distinct block;
 * a repeated id would register a pair mapping a block to itself, or two different transitions onto
 * one block.
 */
public record OxidationFamily(
        String owningFeatureId,
        class_2960 unaffected,
        class_2960 exposed,
        class_2960 weathered,
        class_2960 oxidized,
        class_2960 waxed,
        class_2960 waxedExposed,
        class_2960 waxedWeathered,
        class_2960 waxedOxidized) {
    /**
     * A compact constructor, so these checks run before any field is assigned.
     */
    public OxidationFamily {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(unaffected, "unaffected");
        Objects.requireNonNull(exposed, "exposed");
        Objects.requireNonNull(weathered, "weathered");
        Objects.requireNonNull(oxidized, "oxidized");
        Objects.requireNonNull(waxed, "waxed");
        Objects.requireNonNull(waxedExposed, "waxedExposed");
        Objects.requireNonNull(waxedWeathered, "waxedWeathered");
        Objects.requireNonNull(waxedOxidized, "waxedOxidized");

        // The order matches all(), so the first repeated id in stage order is the one reported.
        List<class_2960> ids = List.of(
                unaffected,
                exposed,
                weathered,
                oxidized,
                waxed,
                waxedExposed,
                waxedWeathered,
                waxedOxidized);
        Set<class_2960> seen = new LinkedHashSet<>();
        for (class_2960 id : ids) {
            // Set.add returns false on a repeat. Every stage is rejected if it duplicates another,
            // for example unaffected equal to waxed.
            if (!seen.add(id)) {
                throw new IllegalArgumentException(
                        "Oxidation family for feature '" + owningFeatureId + "' names '" + id
                                + "' more than once. Every stage must be a DISTINCT block: a repeated id would"
                                + " register a pair mapping a block to itself, or two different transitions onto"
                                + " one block, and the inverse views vanilla derives from the pair maps would"
                                + " silently disagree with the forward ones");
            }
        }
    }

    /** The normal weathering sequence, in oxidation order. */
    public List<OxidationPair> weatheringPairs() {
        // Four stages give three pairs, so unaffected has no previous stage and oxidized has no
        // next stage. Each call builds a new list.
        return List.of(
                new OxidationPair(unaffected, exposed),
                new OxidationPair(exposed, weathered),
                new OxidationPair(weathered, oxidized));
    }

    /** The waxing sequence, one pair per stage. */
    public List<OxidationPair> waxingPairs() {
        // There is one pair per stage, so all four unwaxed stages, including oxidized, have a
        // waxed form.
        return List.of(
                new OxidationPair(unaffected, waxed),
                new OxidationPair(exposed, waxedExposed),
                new OxidationPair(weathered, waxedWeathered),
                new OxidationPair(oxidized, waxedOxidized));
    }

    /** The four unwaxed stages in oxidation order. */
    public List<class_2960> stages() {
        return List.of(unaffected, exposed, weathered, oxidized);
    }

    /** The four waxed stages in oxidation order. */
    public List<class_2960> waxedStages() {
        return List.of(waxed, waxedExposed, waxedWeathered, waxedOxidized);
    }

    /** Every stage this family owns. */
    public List<class_2960> all() {
        return List.of(
                unaffected,
                exposed,
                weathered,
                oxidized,
                waxed,
                waxedExposed,
                waxedWeathered,
                waxedOxidized);
    }

    /** Whether the family owns this exact block id. */
    public boolean contains(class_2960 id) {
        // This is a linear scan over the eight ids built by all().
        return all().contains(id);
    }
}
