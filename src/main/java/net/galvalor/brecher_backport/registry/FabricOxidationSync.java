package net.galvalor.brecher_backport.registry;

import com.google.common.collect.BiMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.oxidation.OxidationPair;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Keeps the vanilla oxidation / waxing maps in step with the mod's enabled oxidation families.
 *
 * <p>Only the entries this class added are remembered, and only those are retracted when a family is
 * no longer wanted. Claiming a mapping that is already held for a <em>different</em> target is refused
 * loudly: these maps are bidirectional, so such a claim would silently redirect the other mapping.
 */
public final class FabricOxidationSync {
    private FabricOxidationSync() {
    }

    /**
     * Pairs this class has added to each of the two maps. Kept separate so one map's ownership cannot
     * bleed into the other's.
     */
    private static final Map<class_2248, class_2248> OWNED_OXIDATION = new LinkedHashMap<>();
    private static final Map<class_2248, class_2248> OWNED_WAXING = new LinkedHashMap<>();

    /** Reconciles both live maps against the enabled oxidation families. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized void reconcile(ContentCatalog catalog, FeatureState state) {
        // The cast assumes the supplier yields a BiMap; the inverse lookups in apply depend on it.
        BiMap<class_2248, class_2248> oxidation = (BiMap) class_5955.field_29564.get();
        BiMap<class_2248, class_2248> waxing = (BiMap) class_5953.field_29560.get();
        if (reconcile(catalog, state, oxidation, waxing,
                OxidizableBlocksRegistry::registerOxidizableBlockPair,
                OxidizableBlocksRegistry::registerWaxableBlockPair)) {
            // Runs only when this reconcile added or removed a pair, so a run that changed nothing
            // leaves it alone.
            class_2246.method_26979();
        }
    }

    /**
     * The reconciliation itself, against injectable maps and registration callbacks.
     *
     * @return whether this run changed {@code oxidation} or {@code waxing}
     */
    static synchronized boolean reconcile(ContentCatalog catalog, FeatureState state,
                                          BiMap<class_2248, class_2248> oxidation,
                                          BiMap<class_2248, class_2248> waxing,
                                          BiConsumer<class_2248, class_2248> addOxidation,
                                          BiConsumer<class_2248, class_2248> addWaxing) {
        // Oxidation is reconciled before waxing. A conflict in the oxidation pass throws before
        // the waxing pass starts, so waxing is left as it was.
        boolean mutated = false;
        mutated |= apply("oxidation", oxidation, OWNED_OXIDATION,
                desired(catalog, state, OxidationFamily::weatheringPairs), addOxidation);
        mutated |= apply("waxing", waxing, OWNED_WAXING,
                desired(catalog, state, OxidationFamily::waxingPairs), addWaxing);
        return mutated;
    }

    /** Clears the owned sets between tests so one case cannot leave ownership behind for the next. */
    static synchronized void resetForTests() {
        OWNED_OXIDATION.clear();
        OWNED_WAXING.clear();
    }

    /** A copy of the pairs owned in the oxidation or the waxing map, for tests to assert against. */
    static synchronized Map<class_2248, class_2248> ownedForTests(boolean oxidationMap) {
        return Map.copyOf(oxidationMap ? OWNED_OXIDATION : OWNED_WAXING);
    }

    private static Map<class_2248, class_2248> desired(ContentCatalog catalog, FeatureState state,
                                                       Function<OxidationFamily, List<OxidationPair>> pairs) {
        Map<class_2248, class_2248> desired = new LinkedHashMap<>();
        for (OxidationFamily family : catalog.oxidationFamilies()) {
            // A disabled family contributes no pairs, so apply retracts any pairs it owned before.
            if (!state.isEnabled(family.owningFeatureId())) {
                continue;
            }
            for (OxidationPair pair : pairs.apply(family)) {
                // A source block named by two families keeps its first position in the map but
                // takes the later family's target.
                desired.put(block(pair.from()), block(pair.to()));
            }
        }
        return desired;
    }

    /**
     * An unregistered id throws rather than being skipped. Waxing pairs are resolved only after
     * the oxidation pass has run, so a bad waxing id fails after oxidation may already have
     * changed.
     */
    private static class_2248 block(class_2960 id) {
        return class_7923.field_41175.method_17966(id)
                .orElseThrow(() -> new IllegalStateException("Oxidation family names block '"
                        + id + "', which is not registered. Every block a family names is declared"
                        + " through ContentSink and registered on every launch regardless of config"
                        + " (ADR 0001), so an absent one is a declaration error rather than a disabled"
                        + " feature."));
    }

    private static boolean apply(String label, BiMap<class_2248, class_2248> map, Map<class_2248, class_2248> owned,
                                 Map<class_2248, class_2248> desired, BiConsumer<class_2248, class_2248> adder) {
        int added = 0;
        int removed = 0;

        // Retract owned pairs that are no longer wanted, but only where the live map still holds ours.
        Iterator<Map.Entry<class_2248, class_2248>> entries = owned.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<class_2248, class_2248> ours = entries.next();
            // A pair that is still wanted with the same target stays owned and untouched.
            if (Objects.equals(ours.getValue(), desired.get(ours.getKey()))) {
                continue;
            }
            // Removes the pair only while the live map still holds our target; if something else
            // replaced it, the replacement is kept and ours is just forgotten.
            if (Objects.equals(ours.getValue(), map.get(ours.getKey()))) {
                map.remove(ours.getKey());
                removed++;
            }
            // The ownership record is dropped either way, so a pair whose target changed is
            // retracted here and re-added below. Removing through the iterator keeps the loop over
            // owned valid.
            entries.remove();
        }

        for (Map.Entry<class_2248, class_2248> wanted : desired.entrySet()) {
            class_2248 from = wanted.getKey();
            class_2248 to = wanted.getValue();
            class_2248 existing = map.get(from);
            // A pair that is already present with the same target counts as done, even when
            // someone else added it. It is not recorded as owned, so it is never retracted.
            if (Objects.equals(to, existing)) {
                continue;
            }
            if (existing != null) {
                throw new IllegalStateException(conflict(label, from, "already maps to", existing, to));
            }
            // A BiMap allows only one source per target. Example: if A maps to B and we want C to
            // map to B, the request is refused here.
            class_2248 claimant = map.inverse().get(to);
            if (claimant != null) {
                throw new IllegalStateException(conflict(label, to, "is already the target of",
                        claimant, from) + " These maps are BiMaps, so one block may be the target of"
                        + " exactly one mapping; overwriting would silently redirect the other one.");
            }
            // Ownership is recorded only after the callback returns, so an adder that throws
            // leaves no owned entry behind.
            adder.accept(from, to);
            owned.put(from, to);
            added++;
        }

        if (added > 0 || removed > 0) {
            Constants.LOG.debug("Fabric {} map reconciled: {} pair(s) now owned by this mod", label, owned.size());
        }
        // Forgetting a pair the live map no longer held as ours does not count as a change.
        return added > 0 || removed > 0;
    }

    private static String conflict(String label, class_2248 subject, String verb, class_2248 incumbent,
                                   class_2248 wanted) {
        List<String> names = new ArrayList<>();
        names.add(class_7923.field_41175.method_10221(subject).toString());
        names.add(class_7923.field_41175.method_10221(incumbent).toString());
        names.add(class_7923.field_41175.method_10221(wanted).toString());
        return "Refusing to register a " + label + " pair: '" + names.get(0) + "' " + verb + " '"
                + names.get(1) + "', and this mod wants '" + names.get(2) + "'. Overwriting another"
                + " mod's mapping would break its content silently, so this fails loudly instead.";
    }
}
