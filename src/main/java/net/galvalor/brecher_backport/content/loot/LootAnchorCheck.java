package net.galvalor.brecher_backport.content.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_77;
import net.minecraft.class_79;

/**
 * Reads which item ids a loot pool rolls directly, straight from its entry list.
 *
 * <p>Each item entry is encoded through its codec and its {@code name} field is read back as
 * the item id, so no private field is accessed.
 *
 * <p>Only item entries are listed. A pool whose anchor is reached through any other kind of
 * entry is reported as not containing it, so the injection is skipped rather than
 * mis-anchored.
 */
public final class LootAnchorCheck {

    private LootAnchorCheck() {
    }

    /**
     * Whether a pool already rolls the given anchor item.
     */
    public static boolean containsAnchor(List<class_79> entries,
            class_7225.class_7874 registries, class_2960 anchor) {
        // An empty entry list never contains the anchor, so it gives false.
        return itemIds(entries, registries).contains(anchor);
    }

    /** The item ids rolled directly by a pool, in entry order. */
    static Set<class_2960> itemIds(List<class_79> entries,
            class_7225.class_7874 registries) {
        Objects.requireNonNull(entries, "entries");
        Objects.requireNonNull(registries, "registries");
        Set<class_2960> ids = new LinkedHashSet<>();
        // Registry-aware ops, so entries whose encoding refers to registry content can still be
        // encoded.
        DynamicOps<JsonElement> ops = registries.method_57093(JsonOps.INSTANCE);
        for (class_79 entry : entries) {
            // Every entry kind other than a plain item entry is skipped. An anchor reached any
            // other way is therefore reported as absent.
            if (!(entry instanceof class_77 item)) {
                continue;
            }
            // An entry that fails to encode becomes null and is skipped instead of throwing.
            JsonElement encoded = class_77.field_45801.codec()
                    .encodeStart(ops, item).result().orElse(null);
            // A missing name, or one that is not a primitive, also skips the entry.
            if (encoded instanceof JsonObject object && object.get("name") instanceof JsonElement name
                    && name.isJsonPrimitive()) {
                class_2960 id = class_2960.method_12829(name.getAsString());
                // A name that does not parse as an id is dropped.
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return Set.copyOf(ids);
    }
}
