package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

import org.jetbrains.annotations.Nullable;

/**
 * The adult animals that have sound variants (cats, cows, pigs, chickens).
 *
 * <p>Every species derives its feature and component keys from its lowercase name
 * ({@code <name>_sound_variants}, {@code <name>_sound_variant}); its variant list also defines
 * the compact sync ids.
 */
public enum AdultSoundSpecies {
    /**
     * List order defines the sync ids, and every list starts with CLASSIC so the fallback id 0 is
     * CLASSIC. Reordering a list changes the ids exchanged over the network.
     */
    CAT(List.of(AdultSoundVariant.CLASSIC, AdultSoundVariant.ROYAL)),
    COW(List.of(AdultSoundVariant.CLASSIC, AdultSoundVariant.MOODY)),
    PIG(List.of(AdultSoundVariant.CLASSIC, AdultSoundVariant.BIG, AdultSoundVariant.MINI)),
    CHICKEN(List.of(AdultSoundVariant.CLASSIC, AdultSoundVariant.PICKY));

    private final List<AdultSoundVariant> variants;

    AdultSoundSpecies(List<AdultSoundVariant> variants) {
        this.variants = variants;
    }

    public List<AdultSoundVariant> variants() {
        return variants;
    }

    /** The lowercase enum-name prefix shared by the feature and component keys. */
    public String path() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /** The feature id, {@code <name>_sound_variants}. */
    public String feature() {
        return path() + "_sound_variants";
    }

    /** The data component path, {@code <name>_sound_variant}. */
    public String componentPath() {
        return path() + "_sound_variant";
    }

    /** A variant's compact network id (its position in {@link #variants()}). */
    public int syncId(AdultSoundVariant variant) {
        // A variant not in this species' list maps to 0, which is CLASSIC. For example,
        // COW.syncId(ROYAL) is 0.
        return Math.max(0, this.variants.indexOf(variant));
    }

    public AdultSoundVariant bySyncId(int id) {
        // Out-of-range ids fall back to CLASSIC instead of throwing. For example, PIG.bySyncId(3)
        // is CLASSIC.
        return id >= 0 && id < this.variants.size() ? this.variants.get(id) : AdultSoundVariant.CLASSIC;
    }

    /** Forgiving parse by variant name (bare or {@code minecraft:}-qualified). */
    public AdultSoundVariant byName(String name) {
        // Only the minecraft: prefix is stripped, and a null name stays null. Null, other
        // namespaces and names outside this species' list all resolve to CLASSIC, so
        // COW.byName("royal") is CLASSIC.
        String n = name != null && name.startsWith("minecraft:") ? name.substring("minecraft:".length()) : name;

        return this.variants.stream().filter(v -> v.method_15434().equals(n)).findFirst()
                .orElse(AdultSoundVariant.CLASSIC);
    }

    /** The species of {@code entity}, or {@code null} if it is not a supported animal. */
    public static @Nullable AdultSoundSpecies of(class_1297 entity) {
        // Matching is by exact entity type. Every other entity yields null, which callers treat as
        // unsupported.
        if (entity.method_5864() == class_1299.field_16281) {
            return CAT;
        }

        if (entity.method_5864() == class_1299.field_6085) {
            return COW;
        }

        if (entity.method_5864() == class_1299.field_6093) {
            return PIG;
        }

        if (entity.method_5864() == class_1299.field_6132) {
            return CHICKEN;
        }

        return null;
    }
}
