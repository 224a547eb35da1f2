/*
 * Saves and loads the nautilus's saddle, dash and hostile-target cooldowns and zombie variant
 * inside a versioned envelope under its own key. Reading goes through VersionedTag with no
 * migration step and returns the envelope together with the decoded values, so the same payload
 * can be handed back to write later. Writing changes the envelope's fields only when it isn't from
 * a newer schema, then stores the envelope back under the same key either way.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/** Persistence codec for Brecher data that Nautilus owns. */
public final class NautilusPersistence {
    /**
     * Key of the envelope inside the root tag, and the schema version this code reads and writes.
     */
    static final String PAYLOAD = "brecher_backport_nautilus";
    static final int SCHEMA = 1;

    private NautilusPersistence() {}

    /**
     * Keeps the raw variant string beside the parsed variant, so a name that byName can't match is
     * still available when saving.
     */
    public record Loaded(
            VersionedTag.Payload payload,
            class_1799 saddle,
            int dashCooldown,
            int hostileTargetCooldown,
            ZombieNautilusVariant variant,
            String rawVariant
    ) {
    }

    /**
     * Reads the saddle, cooldowns and variant from the namespaced envelope.
     * Negative cooldowns are clamped to zero.
     */
    public static Loaded read(class_2487 root, class_7225.class_7874 registries) {
        VersionedTag.Payload payload = VersionedTag.read(
                root,
                PAYLOAD,
                SCHEMA,
                VersionedTag.NO_MIGRATION
        );

        class_2487 data = payload.tag();
        // A missing or non-compound saddle entry loads as an empty stack.
        class_1799 saddle = data.method_10573("saddle", 10)
                ? class_1799.method_57359(registries, data.method_10562("saddle"))
                : class_1799.field_8037;
        String raw = data.method_10558("variant");
        return new Loaded(
                payload,
                saddle.method_46651(saddle.method_7960() ? 0 : 1),
                Math.max(0, data.method_10550("dash_cooldown")),
                Math.max(0, data.method_10550("hostile_target_cooldown")),
                ZombieNautilusVariant.byName(raw),
                raw
        );
    }

    /**
     * Writes the Nautilus fields into the supplied envelope. A payload from a
     * newer schema is written back without changes.
     */
    public static void write(
            class_2487 root,
            class_7225.class_7874 registries,
            VersionedTag.Payload payload,
            class_1799 saddle,
            int dashCooldown,
            int hostileTargetCooldown,
            String variant
    ) {
        if (!payload.fromFuture()) {
            class_2487 data = payload.tag();
            // An empty saddle removes the key instead of writing an empty entry.
            if (saddle.method_7960()) {
                data.method_10551("saddle");
            } else {
                data.method_10566("saddle", saddle.method_46651(1).method_57358(registries));
            }
            data.method_10569("dash_cooldown", Math.max(0, dashCooldown));
            data.method_10569("hostile_target_cooldown", Math.max(0, hostileTargetCooldown));

            // A null or blank variant removes the key, so a later read gets the tag's default
            // string for it.
            if (variant != null && !variant.isBlank()) {
                data.method_10582("variant", variant);
            } else {
                data.method_10551("variant");
            }
        }
        VersionedTag.write(root, PAYLOAD, payload);
    }
}
