package net.galvalor.brecher_backport.content.creative;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.GameDrop;

/**
 * Creative Inventory tabs for the backported drops.
 *
 * <p>The number of tabs is derived, never declared: {@link #definitions}
 * emits a tab for exactly the {@linkplain GameDrop drops} that have at least
 * one creative entry in the catalogue.
 *
 * <p>Every {@code switch} in this class is over the closed {@link GameDrop} enum
 * with no {@code default}, so adding a drop without telling this class how it
 * looks fails the build.
 *
 * <p>A tab's contents are computed when it is populated, from the effective
 * feature state: only entries whose owning feature is enabled are shown.
 */
public final class BackportCreativeTabs {

    private BackportCreativeTabs() {
    }

    /** The tab registry key for a drop. */
    public static class_5321<class_1761> tabKey(GameDrop drop) {
        // The registry key and the title translation key both come from drop.id(), so renaming a
        // drop id changes both.
        return class_5321.method_29179(class_7924.field_44688, Constants.id(drop.id()));
    }

    /** The translation key for a drop's tab title. */
    public static String titleTranslationKey(GameDrop drop) {
        return "itemGroup.brecher_backport." + drop.id();
    }

    /** The English display name for that key. */
    public static String displayName(GameDrop drop) {
        String dropName = switch (drop) {
            case BUNDLES_OF_BRAVERY -> "Bundles of Bravery";
            case GARDEN_AWAKENS -> "The Garden Awakens";
            case SPRING_TO_LIFE -> "Spring to Life";
            case CHASE_THE_SKIES -> "Chase the Skies";
            case COPPER_AGE -> "The Copper Age";
            case MOUNTS_OF_MAYHEM -> "Mounts of Mayhem";
            case TINY_TAKEOVER -> "Tiny Takeover";
            case CHAOS_CUBED -> "Chaos Cubed";
            case WILDERNESS_BOUND -> "Wilderness Bound";
            case FOURTH_DROP_2026 -> "Deep Freeze";
        };
        return "Brecher's Backport: " + dropName;
    }

    /** The tab icon for a drop. */
    public static Supplier<class_1799> icon(GameDrop drop) {
        class_1792 icon = switch (drop) {
            case BUNDLES_OF_BRAVERY -> class_1802.field_8745;
            case GARDEN_AWAKENS -> class_1802.field_17535;
            case SPRING_TO_LIFE -> class_1802.field_8324;
            case CHASE_THE_SKIES -> class_1802.field_8153;
            case COPPER_AGE -> class_1802.field_27022;
            case MOUNTS_OF_MAYHEM -> class_1802.field_8175;
            case TINY_TAKEOVER -> class_1802.field_8777;
            case CHAOS_CUBED -> class_1802.field_22421;
            case WILDERNESS_BOUND -> class_1802.field_28654;
            case FOURTH_DROP_2026 -> class_1802.field_8081;
        };
        // Each call builds a new stack, so no two tabs or callers share one icon instance.
        return () -> new class_1799(icon);
    }

    /**
     * The drops that currently have content — i.e. the drops a tab is built for.
     *
     * <p>Derived from the catalogue's creative entries and returned in
     * {@link GameDrop} declaration order.
     */
    public static List<GameDrop> populatedDrops(ContentCatalog catalog) {
        // This set only removes duplicate drops; the order comes from the enum loop below.
        Set<GameDrop> declared = new LinkedHashSet<>();
        for (CreativeTabEntry entry : catalog.creativeEntries()) {
            declared.add(entry.drop());
        }
        // GameDrop declaration order, filtered to the drops that have entries.
        List<GameDrop> populated = new ArrayList<>();
        for (GameDrop drop : GameDrop.values()) {
            if (declared.contains(drop)) {
                populated.add(drop);
            }
        }
        return List.copyOf(populated);
    }

    /** The tab definitions for the current catalogue — one per populated drop. */
    public static List<CreativeTabDefinition> definitions(ContentCatalog catalog) {
        List<CreativeTabDefinition> definitions = new ArrayList<>();
        // A drop with no creative entries gets no tab at all, even if some of its features are
        // enabled.
        for (GameDrop drop : populatedDrops(catalog)) {
            definitions.add(new CreativeTabDefinition(
                    drop,
                    tabKey(drop),
                    titleTranslationKey(drop),
                    icon(drop),
                    (parameters, output) -> {
                        // The feature state is read each time the tab is populated, not when the
                        // definition is built, so later toggles show on the next rebuild.
                        for (class_1799 stack : contents(catalog, FeatureStateAccess.effective(), drop)) {
                            output.method_45420(stack);
                        }
                    }));
        }
        return List.copyOf(definitions);
    }

    /**
     * The stacks a drop's tab shows for {@code effectiveState}: only entries of
     * the drop whose owning feature is enabled, in {@link #orderedEntries} order.
     * Items that are not registered are skipped with a debug log.
     */
    public static List<class_1799> contents(ContentCatalog catalog, FeatureState effectiveState, GameDrop drop) {
        List<CreativeTabEntry> matching = orderedEntries(catalog, effectiveState, drop);
        List<class_1799> stacks = new ArrayList<>();
        for (CreativeTabEntry entry : matching) {
            class_2960 itemId = entry.itemId();
            // Checked before lookup, so an id missing from the registry is skipped instead of
            // resolved to some other item.
            if (!class_7923.field_41178.method_10250(itemId)) {
                Constants.LOG.debug("Creative tab {}: skipping unregistered item {}", drop.id(), itemId);
                continue;
            }
            stacks.add(new class_1799(class_7923.field_41178.method_10223(itemId)));
        }
        return List.copyOf(stacks);
    }

    /**
     * The enabled entries for a drop in stack order: features in the order they
     * first appear in the catalogue, entries within a feature by
     * {@link CreativeTabEntry#ORDER}.
     */
    static List<CreativeTabEntry> orderedEntries(ContentCatalog catalog, FeatureState state, GameDrop drop) {
        List<CreativeTabEntry> matching = new ArrayList<>();
        // Maps each feature to the rank of its first appearance. With entries from features A, B,
        // A, the ranks are A=0 and B=1, so both A entries sort before B whatever their order
        // numbers.
        Map<String, Integer> featureOrder = new LinkedHashMap<>();
        for (CreativeTabEntry entry : catalog.creativeEntries()) {
            if (entry.drop() != drop) {
                continue;
            }
            // Disabled features are dropped before ranking, so they take up no rank.
            if (!state.isEnabled(entry.owningFeatureId())) {
                continue;
            }
            // size() is read before the insert, so ranks run 0, 1, 2 and so on.
            featureOrder.computeIfAbsent(entry.owningFeatureId(), ignored -> featureOrder.size());
            matching.add(entry);
        }
        // List.sort is stable, so entries with the same feature, order and item id keep their
        // catalogue order.
        matching.sort(Comparator.comparingInt((CreativeTabEntry entry) -> featureOrder.get(entry.owningFeatureId()))
                .thenComparing(CreativeTabEntry.ORDER));
        return List.copyOf(matching);
    }

    /**
     * The registered adopted vanilla items whose owning feature is disabled,
     * i.e. the vanilla items to hide from the creative menu.
     */
    public static Set<class_1792> hiddenExistingVanillaItems(ContentCatalog catalog, FeatureState state) {
        Set<class_1792> hidden = new LinkedHashSet<>();
        for (CreativeTabEntry entry : catalog.creativeEntries()) {
            // Only adopted vanilla items are hidden. Tab placements and the mod's own items never
            // land in this set.
            if (entry.kind() != CreativeTabEntry.Kind.ADOPTED_VANILLA_ITEM) {
                continue;
            }
            if (state.isEnabled(entry.owningFeatureId())) {
                continue;
            }
            // Ids that are not registered are skipped silently here; contents logs the same case.
            if (class_7923.field_41178.method_10250(entry.itemId())) {
                hidden.add(class_7923.field_41178.method_10223(entry.itemId()));
            }
        }
        return Set.copyOf(hidden);
    }
}
