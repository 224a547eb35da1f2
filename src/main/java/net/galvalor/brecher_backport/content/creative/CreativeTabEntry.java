package net.galvalor.brecher_backport.content.creative;

import java.util.Comparator;
import java.util.Objects;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.feature.GameDrop;

/**
 * A single item shown in a Creative Inventory tab, attributed to the feature
 * that owns it.
 *
 * <p>Entries reference items by id rather than resolving them at declaration
 * time; items that are not registered are skipped when the tab is populated.
 *
 * @param drop            the drop this entry belongs to; its tab key and title
 *                        are derived from it
 * @param owningFeatureId the feature that controls visibility
 * @param itemId          the item this entry shows
 * @param order           position within the feature's entries; lower sorts earlier
 * @param kind            why this entry exists — see {@link Kind}
 */
public record CreativeTabEntry(
        GameDrop drop,
        String owningFeatureId,
        class_2960 itemId,
        int order,
        Kind kind
) {
    /**
     * <ul>
     *   <li>{@link #FEATURE_ITEM} — an item the mod registers itself.</li>
     *   <li>{@link #ADOPTED_VANILLA_ITEM} — a vanilla item tied to a feature;
     *       it is hidden from the creative menu while that feature is disabled.</li>
     *   <li>{@link #VANILLA_TAB_PLACEMENT} — a vanilla item placed into a tab.</li>
     * </ul>
     */
    public enum Kind {
        FEATURE_ITEM,
        ADOPTED_VANILLA_ITEM,
        VANILLA_TAB_PLACEMENT
    }

    /** Canonical order: by the number the declarer gave, then by item id for ties. */
    public static final Comparator<CreativeTabEntry> ORDER =
            Comparator.comparingInt(CreativeTabEntry::order).thenComparing(CreativeTabEntry::itemId);

    /** A feature-owned item. */
    public CreativeTabEntry(GameDrop drop, String owningFeatureId, class_2960 itemId, int order) {
        // Entries built this way are always FEATURE_ITEM.
        this(drop, owningFeatureId, itemId, order, Kind.FEATURE_ITEM);
    }

    /** {@code true} makes an adopted vanilla item, {@code false} a feature item. */
    public CreativeTabEntry(
            GameDrop drop, String owningFeatureId, class_2960 itemId, int order,
            boolean existingVanillaItem
    ) {
        // This constructor can never produce VANILLA_TAB_PLACEMENT; only the canonical constructor
        // can.
        this(drop, owningFeatureId, itemId, order,
                existingVanillaItem ? Kind.ADOPTED_VANILLA_ITEM : Kind.FEATURE_ITEM);
    }

    /**
     * order is not validated, so any int, including a negative one, is accepted.
     */
    public CreativeTabEntry {
        Objects.requireNonNull(drop, "drop");
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(itemId, "itemId");
        Objects.requireNonNull(kind, "kind");
    }

    /** Whether the item is a vanilla one rather than one the mod registers. */
    public boolean existingVanillaItem() {
        // This is true for VANILLA_TAB_PLACEMENT as well as ADOPTED_VANILLA_ITEM. Code that hides
        // items checks kind directly instead.
        return kind != Kind.FEATURE_ITEM;
    }
}
