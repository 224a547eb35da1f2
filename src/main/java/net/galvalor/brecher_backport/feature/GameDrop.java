package net.galvalor.brecher_backport.feature;

import java.util.Locale;

/**
 * Game drops in release order; features declare which drop they belong to.
 */
public enum GameDrop {
    /**
     * Constants are kept in release order.
     */
    BUNDLES_OF_BRAVERY("1.21.2"),
    GARDEN_AWAKENS("1.21.4"),
    SPRING_TO_LIFE("1.21.5"),
    CHASE_THE_SKIES("1.21.6"),
    COPPER_AGE("1.21.9"),
    MOUNTS_OF_MAYHEM("1.21.11"),
    TINY_TAKEOVER("26.1"),
    CHAOS_CUBED("26.2"),
    WILDERNESS_BOUND("26.3"),
    FOURTH_DROP_2026("26.4");

    private final String firstVersion;

    GameDrop(String firstVersion) {
        this.firstVersion = firstVersion;
    }

    public String firstVersion() {
        return firstVersion;
    }

    public String id() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The configuration section name: the drop id, except for the fourth 2026 drop. */
    public String configKey() {
        // FOURTH_DROP_2026 is the only drop whose section name differs from its id.
        return this == FOURTH_DROP_2026 ? "deep_freeze" : id();
    }

    /**
     * Accepts either the section name or the id, so "deep_freeze" and "fourth_drop_2026" both give
     * FOURTH_DROP_2026. Returns null for an unknown or null key.
     */
    public static GameDrop fromConfigKey(String key) {
        for (GameDrop drop : values()) {
            if (drop.configKey().equals(key) || drop.id().equals(key)) {
                return drop;
            }
        }
        return null;
    }
}
