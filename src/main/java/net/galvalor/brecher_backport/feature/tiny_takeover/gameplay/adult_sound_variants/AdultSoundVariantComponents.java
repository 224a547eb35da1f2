/*
 * Creates one component holder per AdultSoundSpecies, keyed by the species' componentPath. Each
 * species also gets a name-based codec for saves and a sync-id stream codec for the network.
 * applyFromStack reads a species' component from an item stack and copies the value onto a carrier
 * entity.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Per-species adult sound-variant component declarations, one holder per species.
 */
public final class AdultSoundVariantComponents {
    private static final Map<AdultSoundSpecies, ModContent.Holder<class_9331<?>>> HOLDERS
            = new EnumMap<>(AdultSoundSpecies.class);

    static {
        for (AdultSoundSpecies species : AdultSoundSpecies.values()) {
            HOLDERS.put(species, new ModContent.Holder<>(species.componentPath()));
        }
    }

    private AdultSoundVariantComponents() {
    }

    public static ModContent.Holder<class_9331<?>> holder(AdultSoundSpecies species) {
        return HOLDERS.get(species);
    }

    public static class_9331<AdultSoundVariant> type(AdultSoundSpecies species) {
        // This is an unchecked cast, because the holder stores a wildcard component type. Callers
        // depend on this species' holder having been registered with AdultSoundVariant values.
        return (class_9331<AdultSoundVariant>) holder(species).get();
    }

    /** The persisted/json codec for a species, keyed by its variant names. */
    public static Codec<AdultSoundVariant> codec(AdultSoundSpecies species) {
        return Codec.STRING.comapFlatMap(name -> {
            AdultSoundVariant decoded = species.byName(name);
            String normalized = name.startsWith("minecraft:") ? name.substring("minecraft:".length()) : name;

            // byName falls back to CLASSIC for unknown names, so the decoded name is compared with
            // the normalized input. On CAT, "minecraft:royal" decodes to ROYAL. "moody" also
            // yields CLASSIC there, but the names do not match, so it becomes an error instead of
            // silently turning into CLASSIC.
            return decoded.method_15434().equals(normalized)
                    ? DataResult.success(decoded)
                    : DataResult.error(() -> "Unknown " + species.path() + " sound variant '" + name + "'");
        }, AdultSoundVariant::method_15434);
    }

    /** The network codec for a species, keyed by its compact sync ids. */
    public static class_9139<class_9129, AdultSoundVariant> streamCodec(AdultSoundSpecies species) {
        // Writes the variant's index in the species list. A variant outside that list is written
        // as 0, and any out-of-range id read back decodes as CLASSIC.
        return class_9139.method_56437((buf, v) -> buf.method_10804(species.syncId(v)),
                buf -> species.bySyncId(buf.method_10816()));
    }

    /**
     * Applies the stack's stored variant component, if present, to a supported animal.
     */
    public static void applyFromStack(class_1297 entity, class_1799 stack) {
        AdultSoundSpecies species = AdultSoundSpecies.of(entity);

        // Entity types without a species, and entities that do not implement
        // AdultSoundVariantCarrier, are left untouched.
        if (species == null || !(entity instanceof AdultSoundVariantCarrier carrier)) {
            return;
        }

        AdultSoundVariant variant = stack.method_57824(type(species));

        if (variant != null) {
            carrier.brecherBackport$setAdultSoundVariant(variant);
        }
    }
}
