/*
 * Fixed set of seven wolf sound variants, each with a numeric id for network sync and a lowercase
 * name for saves; both lookups fall back to CLASSIC instead of failing.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import net.minecraft.class_3542;

/** Wolf sound personality with a stable sync id and serialized name. */
public enum WolfSoundVariant implements class_3542 {
    /**
     * Sync ids must match declaration order, because bySyncId indexes values() directly by the id.
     */
    CLASSIC(0, "classic"),
    PUGLIN(1, "puglin"),
    SAD(2, "sad"),
    ANGRY(3, "angry"),
    GRUMPY(4, "grumpy"),
    BIG(5, "big"),
    CUTE(6, "cute");

    private final int syncId;
    private final String serializedName;

    WolfSoundVariant(int syncId, String serializedName) {
        this.syncId = syncId;
        this.serializedName = serializedName;
    }

    public int syncId() {
        return this.syncId;
    }

    @Override
    public String method_15434() {
        return this.serializedName;
    }

    public static WolfSoundVariant bySyncId(int syncId) {
        return syncId >= 0 && syncId < values().length ? values()[syncId] : CLASSIC;
    }

    /**
     * A leading "minecraft:" is stripped, so "minecraft:sad" and "sad" both give SAD; null or
     * unmatched names give CLASSIC.
     */
    public static WolfSoundVariant byName(String serializedName) {
        if (serializedName != null) {
            String normalized = serializedName.startsWith("minecraft:")
                    ? serializedName.substring("minecraft:".length())
                    : serializedName;
            for (WolfSoundVariant value : values()) {
                if (value.serializedName.equals(normalized)) {
                    return value;
                }
            }
        }
        return CLASSIC;
    }
}
