/*
 * Defines three farm-animal variants, each with a numeric sync id and a serialized name exposed
 * through the implemented interface method. Both lookups fall back to TEMPERATE on unknown input
 * instead of failing.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.minecraft.class_3542;

public enum FarmAnimalVariant implements class_3542 {
    TEMPERATE(0, "temperate"),
    WARM(1, "warm"),
    COLD(2, "cold");

    private final int syncId;
    private final String serializedName;

    FarmAnimalVariant(int syncId, String serializedName) {
        this.syncId = syncId;
        this.serializedName = serializedName;
    }

    public int syncId() {
        return this.syncId;
    }

    public String method_15434() {
        return this.serializedName;
    }

    /**
     * Ids without a case, such as 7 or -1, become TEMPERATE, so a bad synced value never throws.
     */
    public static FarmAnimalVariant bySyncId(int id) {
        FarmAnimalVariant variant;
        switch (id) {
            case 1 -> variant = WARM;
            case 2 -> variant = COLD;
            default -> variant = TEMPERATE;
        }
        return variant;
    }

    /**
     * The match is case-sensitive and exact: "Warm", "" and null all return TEMPERATE.
     */
    public static FarmAnimalVariant byName(String name) {
        if (name != null) {
            for (FarmAnimalVariant variant : FarmAnimalVariant.values()) {
                if (variant.serializedName.equals(name)) {
                    return variant;
                }
            }
        }
        return TEMPERATE;
    }
}
