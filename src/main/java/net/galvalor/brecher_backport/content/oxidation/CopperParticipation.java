package net.galvalor.brecher_backport.content.oxidation;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5554;
import net.minecraft.class_5955;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.ContentEntry;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Decides whether a block takes part in copper weathering. A block named by a catalog oxidation
 * family answers from its owning feature's flag (and whether it has a weathering stage on either
 * side); a declared block outside any weathering pair never participates; any other block falls back
 * to vanilla weatherability.
 *
 * <p>The block→feature index is built once per catalog instance and rebuilt when the catalog changes.
 */
public final class CopperParticipation {
    /** Block→owning-feature index, rebuilt only when the catalog instance changes. */
    private static volatile Memo memo;

    private CopperParticipation() {}

    private record Memo(
            ContentCatalog catalog,
            /** Unaffected stage of each family that the catalog does not declare itself, to its feature. */
            Map<class_2960, String> vanillaHeadToFeature,
            /** Every block appearing in a family's weathering pairs, to its feature. */
            Map<class_2960, String> weatheringBlockToFeature,
            /** Waxed stages and declared blocks outside any weathering pair — never participants. */
            Set<class_2960> ownedNonParticipating) {}

    /**
     * Does the block with this id participate in copper weathering under {@code state}?
     *
     * <ul>
     *   <li>a family block answers from its feature's flag, and only if it has a next or previous stage;
     *   <li>a declared block outside any weathering pair never participates;
     *   <li>any other block participates unless it is a lightning-rod subclass with no next or
     *       previous stage.
     * </ul>
     *
     * @param blockId                the block's registry id
     * @param isLightningRodSubclass whether the block is a {@code LightningRodBlock} or a subclass
     * @param hasNext                whether the block has a next weathering stage
     * @param hasPrevious            whether the block has a previous weathering stage
     */
    public static boolean participates(
            ContentCatalog catalog,
            FeatureState state,
            class_2960 blockId,
            boolean isLightningRodSubclass,
            boolean hasNext,
            boolean hasPrevious) {
        // Only blockId and the two objects are null-checked; hasNext and hasPrevious collapse into
        // one signal, so a stage on either side counts the same.
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");
        Objects.requireNonNull(blockId, "blockId");
        Boolean declared = declaredAnswer(memo(catalog), state, blockId, hasNext || hasPrevious);
        if (declared != null) {
            return declared;
        }
        return undeclaredAnswer(isLightningRodSubclass, hasNext || hasPrevious);
    }

    /**
     * Answer for a block no family declares: it participates unless it is a lightning-rod subclass
     * without a weathering stage on either side.
     */
    private static boolean undeclaredAnswer(boolean isLightningRodSubclass, boolean weatheringSignalElsewhere) {
        return !isLightningRodSubclass || weatheringSignalElsewhere;
    }

    /**
     * Block form of the decision: the weathering stages are read from vanilla's weathering maps, and
     * only {@link class_5554} instances are treated as lightning-rod subclasses.
     */
    public static boolean participates(ContentCatalog catalog, FeatureState state, class_2248 block) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");
        Objects.requireNonNull(block, "block");
        class_2960 blockId = class_7923.field_41175.method_10221(block);
        Memo index = memo(catalog);
        // The vanilla weathering maps are probed only for blocks that some family maps to a
        // feature. For owned non-participating or undeclared blocks the signal is not used here.
        boolean declaredParticipant = declaredFeature(index, blockId) != null;
        boolean signal = declaredParticipant && weatheringElsewhere(block);
        Boolean declared = declaredAnswer(index, state, blockId, signal);
        if (declared != null) {
            return declared;
        }
        // An undeclared block that is not a class_5554 always participates, because
        // undeclaredAnswer(false, false) is true.
        if (!(block instanceof class_5554)) {
            return undeclaredAnswer(false, false);
        }
        return undeclaredAnswer(true, weatheringElsewhere(block));
    }

    /** Convenience form using the boot catalog and the effective feature state. */
    public static boolean participates(class_2248 block) {
        return participates(ContentBootstrap.catalog(), FeatureStateAccess.effective(), block);
    }

    /** State overload of the convenience form: the state's block answers. */
    public static boolean participates(class_2680 state) {
        Objects.requireNonNull(state, "state");
        return participates(state.method_26204());
    }

    /** Whether vanilla's weathering maps give the block a next or a previous stage. */
    public static boolean weatheringElsewhere(class_2248 block) {
        Objects.requireNonNull(block, "block");
        return class_5955.method_34737(block).isPresent() || class_5955.method_34732(block).isPresent();
    }

    private static Boolean declaredAnswer(
            Memo memo, FeatureState state, class_2960 blockId, boolean weatheringSignalElsewhere) {
        // A null id is treated as undeclared, so the caller falls back to the vanilla rule.
        if (blockId == null) {
            return null;
        }
        String feature = declaredFeature(memo, blockId);
        if (feature != null) {
            // Both conditions are required. A family block whose feature is disabled, or that has
            // no stage on either side, never participates.
            return state.isEnabled(feature) && weatheringSignalElsewhere;
        }
        // This is checked only after the feature lookup. An id that is a weathering stage of one
        // family but a waxed stage of another therefore still answers from its feature.
        if (memo.ownedNonParticipating().contains(blockId)) {
            return Boolean.FALSE;
        }
        return null; // not a declared family member — fall back to vanilla weatherability
    }

    private static String declaredFeature(Memo memo, class_2960 blockId) {
        if (blockId == null) {
            return null;
        }
        // The head map is read first. If families disagree over an undeclared unaffected block,
        // the head's feature wins over the weathering map.
        String head = memo.vanillaHeadToFeature().get(blockId);
        return head != null ? head : memo.weatheringBlockToFeature().get(blockId);
    }

    private static Memo memo(ContentCatalog catalog) {
        // The catalog is compared by identity, so an equal but distinct catalog forces a rebuild.
        // Concurrent callers may each build; the last write wins, and volatile publishes a fully
        // built memo.
        Memo current = memo;
        if (current == null || current.catalog() != catalog) {
            current = build(catalog);
            memo = current;
        }
        return current;
    }

    private static Memo build(ContentCatalog catalog) {
        Set<class_2960> declaredBlocks = new LinkedHashSet<>();
        for (ContentEntry<class_2248> entry : catalog.entriesFor(class_7924.field_41254)) {
            declaredBlocks.add(entry.id());
        }

        Map<class_2960, String> vanillaHeads = new LinkedHashMap<>();
        Map<class_2960, String> weathering = new LinkedHashMap<>();
        Set<class_2960> ownedNonParticipating = new LinkedHashSet<>();
        for (OxidationFamily family : catalog.oxidationFamilies()) {
            String featureId = family.owningFeatureId();
            // A declared unaffected block is left out here. It is still a weathering-pair source,
            // so it lands in the weathering map below.
            if (!declaredBlocks.contains(family.unaffected())) {
                vanillaHeads.put(family.unaffected(), featureId);
            }
            for (OxidationPair pair : family.weatheringPairs()) {
                // put overwrites, so a block shared by several families ends up with the last
                // family's feature.
                weathering.put(pair.from(), featureId);
                weathering.put(pair.to(), featureId);
            }
            ownedNonParticipating.addAll(family.waxedStages());
        }
        // Every declared block that is not one of the weathering stages never weathers, regardless
        // of its feature.
        for (class_2960 blockId : declaredBlocks) {
            if (!weathering.containsKey(blockId)) {
                ownedNonParticipating.add(blockId);
            }
        }
        // The copies are immutable, and Map.copyOf and Set.copyOf throw on null keys, values or
        // elements.
        return new Memo(
                catalog,
                Map.copyOf(vanillaHeads),
                Map.copyOf(weathering),
                Set.copyOf(ownedNonParticipating));
    }
}
