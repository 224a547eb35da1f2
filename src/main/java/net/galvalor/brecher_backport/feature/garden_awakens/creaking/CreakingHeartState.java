package net.galvalor.brecher_backport.feature.garden_awakens.creaking;

import java.util.Locale;

import net.minecraft.class_3542;

/**
 * The three states of a Creaking Heart, stored as the block's "creaking_heart_state" property.
 * The serialized names match the vanilla 1.21.5 values, so migrated hearts keep their state.
 */
public enum CreakingHeartState implements class_3542 {
    /** Neither logs nor a protector hold it; it stays inert until re-rooted. */
    UPROOTED,
    /** Rooted between logs, but outside a natural night. */
    DORMANT,
    /** Rooted at natural night: it may spawn and keep its protector. */
    AWAKE;

    private final String serializedName = name().toLowerCase(Locale.ROOT);

    @Override
    public String method_15434() {
        return this.serializedName;
    }

    @Override
    public String toString() {
        return this.serializedName;
    }
}
